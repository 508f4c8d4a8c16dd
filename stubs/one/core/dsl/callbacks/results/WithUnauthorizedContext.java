// Stand-in for the one.core DSL API: why an operation was not authorized.
package one.core.dsl.callbacks.results;

import nx.sync.InvalidAuthorizationCause;
import one.core.domain.OneClient;

public class WithUnauthorizedContext {
	private final OneClient client;
	private final InvalidAuthorizationCause cause;
	private final String message;

	public WithUnauthorizedContext(OneClient client, InvalidAuthorizationCause cause, String message) {
		this.client = client;
		this.cause = cause;
		this.message = message;
	}

	public String message() {
		return message;
	}
}
