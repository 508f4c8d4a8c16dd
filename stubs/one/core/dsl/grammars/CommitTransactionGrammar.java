// Stand-in for the one.core DSL API: the grammar to commit a transaction.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class CommitTransactionGrammar extends CommitTransactionGrammarData {
	public CommitTransactionGrammar(OneClient client, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.client = client;
	}

	public void and(When.TransactionCommitted callback) {
		this.callback = callback;
		run(client);
	}
}
