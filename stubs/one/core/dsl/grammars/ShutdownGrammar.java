// Stand-in for the one.core DSL API: the grammar to shut down a client.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenShutdown;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class ShutdownGrammar extends ShutdownGrammarData {
	public ShutdownGrammar(OneClient client, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.client = client;
	}

	public void and(WhenShutdown callback) {
		this.callback = callback;
		run(client);
	}
}
