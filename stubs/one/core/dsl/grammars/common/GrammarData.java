// Stand-in for the one.core DSL API: the data collected by a grammar.
package one.core.dsl.grammars.common;

import one.core.domain.OneClient;

public abstract class GrammarData<R> {
	private OperationFactory<R> factory;
	protected OneClient client;

	protected GrammarData() {
	}

	protected GrammarData(OperationFactory<R> factory) {
		this.factory = factory;
	}

	protected R run(OneClient client) {
		return factory.createOperation(this).execute(client);
	}
}
