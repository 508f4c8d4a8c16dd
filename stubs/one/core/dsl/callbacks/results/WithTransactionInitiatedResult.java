// Stand-in for the one.core DSL API: a started transaction.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;

public class WithTransactionInitiatedResult {
	private final OneClient client;

	public WithTransactionInitiatedResult(OneClient client) {
		this.client = client;
	}

	public OneClient client() {
		return client;
	}
}
