// Stand-in for the one.core DSL API: the grammar to test if a node is loaded.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class IsLoadedGrammar extends GrammarData<Boolean> {
	protected Object node;

	public IsLoadedGrammar(Object node, CoreDsl dsl, OperationFactory<Boolean> factory) {
		super(factory);
		this.node = node;
	}

	public IsLoadedGrammar(IsLoadedGrammar data) {
		node = data.node;
	}

	public Boolean in(OneClient client) {
		return run(client);
	}
}
