// Stand-in for the one.core DSL API: the result of an operation.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;
import one.core.nodes.OneTypedReference;

public class WithOperationResult {
	private final OneClient client;
	private final OneTypedReference<?> result;

	public WithOperationResult(OneClient client, OneTypedReference<?> result) {
		this.client = client;
		this.result = result;
	}

	public OneClient client() {
		return client;
	}

	public OneTypedReference<?> result() {
		return result;
	}
}
