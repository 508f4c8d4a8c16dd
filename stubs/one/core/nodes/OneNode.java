// Stand-in for the one.core DSL API: a node with an id.
package one.core.nodes;

public interface OneNode {
	String getId();
}
