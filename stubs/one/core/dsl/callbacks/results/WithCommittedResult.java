// Stand-in for the one.core DSL API: the result of a commit.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;

public class WithCommittedResult {
	private final OneClient client;

	public WithCommittedResult(OneClient client) {
		this.client = client;
	}

	public OneClient client() {
		return client;
	}
}
