// Stand-in for the one.core DSL API: an access token node.
package one.core.nodes;

public interface OneToken {}
