// Stand-in for the one.core DSL API: the data of a commit.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.WhenCommitted;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class CommitGrammarData extends GrammarData<Completed> {
	protected WhenCommitted callback;

	protected CommitGrammarData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public CommitGrammarData(CommitGrammarData data) {
		callback = data.callback;
	}
}
