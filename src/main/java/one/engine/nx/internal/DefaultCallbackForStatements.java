/*
 * Answers a server statement for one client: success is ignored, and each unauthorized, impossible
 * or failed outcome is thrown from inside the callback with the client named in the message.
 */
package one.engine.nx.internal;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.callbacks.results.WithImpossibleContext;
import one.core.dsl.callbacks.results.WithOperationResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;

/**
 * Stands in where the caller gave no callback: success needs no answer, every other outcome is
 * thrown so that it cannot vanish.
 */
public class DefaultCallbackForStatements<T> implements WhenResponseFromServerReceived<T> {

	/**
	 * Used only to name the client in exception messages.
	 */
	private final OneClient client;

	public DefaultCallbackForStatements(final OneClient client) {
		this.client = client;
	}

	@Override
	public void thenDo(final WithOperationResult result) {
	}

	@Override
	public void onUnauthorized(final WithUnauthorizedContext context) {
		throw new IllegalStateException("Statement not authorized for client ["
				+ client + "]: " + context.message());
	}

	@Override
	public void onImpossible(final WithImpossibleContext context) {
		throw new IllegalStateException("Statement impossible for client ["
				+ client + "]: " + context.message());
	}

	@Override
	public void onFailure(final Throwable t) {
		// The original throwable is kept as the cause, so its stack trace survives.
		throw new RuntimeException("Statement failed for client [" + client + "]", t);
	}
}
