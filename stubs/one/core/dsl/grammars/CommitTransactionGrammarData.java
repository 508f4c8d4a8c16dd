// Stand-in for the one.core DSL API: the data of a transaction commit.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class CommitTransactionGrammarData extends GrammarData<Completed> {
	protected When.TransactionCommitted callback;

	protected CommitTransactionGrammarData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public CommitTransactionGrammarData(CommitTransactionGrammarData data) {
		callback = data.callback;
	}
}
