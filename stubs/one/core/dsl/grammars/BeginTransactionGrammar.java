// Stand-in for the one.core DSL API: the grammar to start a transaction.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class BeginTransactionGrammar extends BeginTransactionGrammarData {
	public BeginTransactionGrammar(OneClient client, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.client = client;
	}

	public BeginTransactionGrammar in(OneClient client) {
		this.client = client;
		return this;
	}

	public void and(When.TransactionStarted callback) {
		this.callback = callback;
		run(client);
	}
}
