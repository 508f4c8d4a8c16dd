// Stand-in for the one.core DSL API: a node holding a value.
package one.core.nodes;

public interface OneValue<V> extends OneNode {
	V getValue();
}
