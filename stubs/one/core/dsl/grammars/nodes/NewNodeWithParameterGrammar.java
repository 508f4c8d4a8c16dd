// Stand-in for the one.core DSL API: the grammar for a new node from a value.
package one.core.dsl.grammars.nodes;

import one.core.nodes.OneToken;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public interface NewNodeWithParameterGrammar<V> {
	OneValue<V> at(String address);

	OneTypedReference<?> asReference();

	OneToken asReadToken();

	OneToken asWriteToken();

	OneToken asReadWriteToken();

	OneToken asReadTokenForNode(String nodeUri);

	OneToken asWriteTokenForNode(String nodeUri);

	OneToken asReadWriteTokenForNode(String nodeUri);
}
