// Stand-in for the one.core DSL API: a node that is not defined.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;

public class WithUndefinedContext {
	private final OneClient client;
	private final String uri;

	public WithUndefinedContext(OneClient client, String uri) {
		this.client = client;
		this.uri = uri;
	}

	public String uri() {
		return uri;
	}
}
