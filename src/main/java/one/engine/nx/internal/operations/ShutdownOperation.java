package one.engine.nx.internal.operations;

import one.core.domain.OneClient;
import one.core.dsl.grammars.ShutdownGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Closes the client's connection to the server. Every later call of the client to the server fails.
 */
public class ShutdownOperation extends ShutdownGrammarData implements Operation<Completed> {

	@Override
	public Completed execute(final OneClient oneClient) {

		// The connection is closed before the callback runs, so thenDo sees the client already
		// shut down.
		Wrappers.unwrapClient(oneClient).shutdown();

		Common.guardCallback(oneClient, new Runnable() {

			@Override
			public void run() {
				callback.thenDo();
			}
		});

		return Completed.INSTANCE;
	}

	public ShutdownOperation(final ShutdownGrammarData data) {
		super(data);
	}
}
