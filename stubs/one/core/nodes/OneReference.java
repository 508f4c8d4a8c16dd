// Stand-in for the one.core DSL API: a reference to a node.
package one.core.nodes;

public interface OneReference extends OneNode {}
