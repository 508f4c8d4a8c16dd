// Stand-in for the one.core DSL API: a completed transaction.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;

public class WithTransactionCompletedResult {
	private final OneClient client;

	public WithTransactionCompletedResult(OneClient client) {
		this.client = client;
	}

	public OneClient client() {
		return client;
	}
}
