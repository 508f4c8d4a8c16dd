// Stand-in for the one.core DSL API: the grammar to post a message.
package one.core.dsl.grammars;

import java.io.Serializable;
import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class PostMessageGrammar extends PostMessageData {
	public PostMessageGrammar(Serializable message, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.message = message;
	}

	public PostMessageGrammar to(Object to) {
		this.to = to;
		return this;
	}

	public PostMessageGrammar in(OneClient client) {
		this.client = client;
		return this;
	}

	public void and(WhenResponseFromServerReceived<Object> callback) {
		this.callback = callback;
		run(client);
	}
}
