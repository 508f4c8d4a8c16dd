// Stand-in for the one.core DSL API: the data of a transaction start.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class BeginTransactionGrammarData extends GrammarData<Completed> {
	protected When.TransactionStarted callback;

	protected BeginTransactionGrammarData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public BeginTransactionGrammarData(BeginTransactionGrammarData data) {
		callback = data.callback;
	}
}
