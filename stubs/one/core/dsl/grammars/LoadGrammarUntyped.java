// Stand-in for the one.core DSL API: the grammar to load a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class LoadGrammarUntyped extends LoadGrammarData {
	public LoadGrammarUntyped(Object node, boolean reload, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.node = node;
		this.reload = reload;
	}

	public LoadGrammarUntyped withSecret(String secret) {
		this.secret = secret;
		return this;
	}

	public LoadGrammarUntyped in(OneClient client) {
		this.client = client;
		return this;
	}

	public void and(When.Loaded callback) {
		this.callback = callback;
		run(client);
	}
}
