// Stand-in for the one.core DSL API: the grammar to commit changes.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenCommitted;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class CommitGrammar extends CommitGrammarData {
	public CommitGrammar(OneClient client, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.client = client;
	}

	public void and(WhenCommitted callback) {
		this.callback = callback;
		run(client);
	}
}
