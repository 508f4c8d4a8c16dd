// Stand-in for the one.core DSL API: the result of clearing versions.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;

public class WithVersionsClearedResult {
	private final OneClient client;
	private final int clearedVersions;

	public WithVersionsClearedResult(OneClient client, int clearedVersions) {
		this.client = client;
		this.clearedVersions = clearedVersions;
	}

	public int clearedVersions() {
		return clearedVersions;
	}
}
