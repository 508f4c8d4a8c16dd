// Stand-in for the one.core DSL API: the grammar to remove a node and wait for the server.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.OperationFactory;

public class RemoveSafeGrammar extends RemoveGrammarData {
	public RemoveSafeGrammar(Object node, CoreDsl dsl, OperationFactory<Object> factory) {
		super(factory);
		this.node = node;
	}

	public RemoveSafeGrammar fromNode(Object from) {
		this.from = from;
		return this;
	}

	public RemoveSafeGrammar in(OneClient client) {
		this.client = client;
		return this;
	}

	public Object and(WhenResponseFromServerReceived<Object> callback) {
		this.callback = callback;
		return run(client);
	}
}
