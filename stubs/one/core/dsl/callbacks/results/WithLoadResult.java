// Stand-in for the one.core DSL API: the result of a load.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;

public class WithLoadResult {
	private final OneClient client;
	private final Object loadedNode;

	public WithLoadResult(OneClient client, Object loadedNode) {
		this.client = client;
		this.loadedNode = loadedNode;
	}

	public OneClient client() {
		return client;
	}

	public Object loadedNode() {
		return loadedNode;
	}
}
