// Stand-in for the one.core DSL API: the grammar to append a node and wait for the server.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.OperationFactory;

public class AppendSafeGrammar<T> extends AppendOrInsertData<T> {
	public AppendSafeGrammar(T node, CoreDsl dsl, OperationFactory<T> factory) {
		super(factory);
		this.node = node;
		isSafe = true;
	}

	public AppendSafeGrammar<T> to(Object to) {
		this.to = to;
		return this;
	}

	public AppendSafeGrammar<T> atAddress(String address) {
		atAddress = address;
		strictAddress = false;
		return this;
	}

	public AppendSafeGrammar<T> atStrictAddress(String address) {
		atAddress = address;
		strictAddress = true;
		return this;
	}

	public AppendSafeGrammar<T> withSecret(String secret) {
		this.secret = secret;
		return this;
	}

	public AppendSafeGrammar<T> atIndex(int index) {
		atPosition = index;
		return this;
	}

	public AppendSafeGrammar<T> in(OneClient client) {
		this.client = client;
		return this;
	}

	public T and(WhenResponseFromServerReceived<T> callback) {
		operationCallback = callback;
		return run(client);
	}
}
