// Stand-in for the one.core DSL API: why an operation was impossible.
package one.core.dsl.callbacks.results;

import nx.persistence.validationmessages.ValidationMessage;
import one.core.domain.OneClient;

public class WithImpossibleContext {
	private final OneClient client;
	private final String cause;
	private final String message;

	public WithImpossibleContext(OneClient client, String cause, String message) {
		this.client = client;
		this.cause = cause;
		this.message = message;
	}

	public WithImpossibleContext(OneClient client, ValidationMessage validationMessage, String message) {
		this(client, validationMessage.getCause(), message);
	}

	public String cause() {
		return cause;
	}

	public String message() {
		return message;
	}
}
