// Stand-in for the one.core DSL API: a typed reference to a node.
package one.core.nodes;

public interface OneTypedReference<T> extends OneReference {}
