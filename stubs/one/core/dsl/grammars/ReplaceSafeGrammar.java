// Stand-in for the one.core DSL API: the grammar to replace a node and wait for the server.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.OperationFactory;

public class ReplaceSafeGrammar<T> extends ReplaceData<T> {
	public ReplaceSafeGrammar(Object node, CoreDsl dsl, OperationFactory<T> factory) {
		super(factory);
		this.node = node;
	}

	public ReplaceSafeGrammar<T> with(Object with) {
		this.with = with;
		return this;
	}

	public ReplaceSafeGrammar<T> in(OneClient client) {
		this.client = client;
		return this;
	}

	public T and(WhenResponseFromServerReceived<T> callback) {
		this.callback = callback;
		return run(client);
	}
}
