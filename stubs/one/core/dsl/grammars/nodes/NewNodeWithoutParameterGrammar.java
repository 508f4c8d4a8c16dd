// Stand-in for the one.core DSL API: the grammar for a new node without a value.
package one.core.dsl.grammars.nodes;

import one.core.nodes.OneToken;

public interface NewNodeWithoutParameterGrammar {
	OneToken asPublicReadToken();
}
