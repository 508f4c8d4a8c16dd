// Stand-in for the one.core DSL API: the grammar to append a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class AppendGrammar<T> extends AppendOrInsertData<T> {
	public AppendGrammar(T node, CoreDsl dsl, OperationFactory<T> factory) {
		super(factory);
		this.node = node;
	}

	public AppendGrammar<T> to(Object to) {
		this.to = to;
		return this;
	}

	public AppendGrammar<T> atAddress(String address) {
		atAddress = address;
		strictAddress = false;
		return this;
	}

	public AppendGrammar<T> atStrictAddress(String address) {
		atAddress = address;
		strictAddress = true;
		return this;
	}

	public AppendGrammar<T> withSecret(String secret) {
		this.secret = secret;
		return this;
	}

	public AppendGrammar<T> atIndex(int index) {
		atPosition = index;
		return this;
	}

	public T in(OneClient client) {
		return run(client);
	}
}
