/*
 * Loads a node into a client, either from what the client already holds or by asking the server
 * through the nx client's load. Every outcome reaches the caller's callback through
 * Common.guardCallback. execute always returns Completed, so the load's result is only told
 * through the callback.
 */
package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.core.nodes.v01.Reference;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.LoadCallback;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.results.WithLoadResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;
import one.core.dsl.callbacks.results.WithUndefinedContext;
import one.core.dsl.grammars.LoadGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Brings a node, its children and their values from the server into the client. A node the client
 * has loaded already is answered from the client, unless a reload is asked for.
 */
public class LoadAndSynchronizeOperation<T> extends LoadGrammarData implements Operation<T> {

	@SuppressWarnings("unchecked")
	@Override
	public T execute(final OneClient oneClient) {

		final Client client = Wrappers.unwrapClient(oneClient);
		final Reference<?> ref = Common.asNxReference(node, client);

		// The secret is registered under the node's URI before the cache check, so it is kept even
		// when no server round trip follows.
		if (secret != null)
			client.registerToken(ref.getURI(), secret);

		// A non-null list of children is what marks a node as loaded; reload skips this check and
		// always asks the server.
		if (!reload && client.getNetwork().childrenOf(ref.getURI()) != null) {
			reportLoaded(oneClient);
			return (T) Completed.INSTANCE;
		}

		client.load(ref, new LoadCallback() {

			@Override
			public void onLoaded() {
				reportLoaded(oneClient);
			}

			@Override
			public void onUndefined() {
				Common.guardCallback(oneClient, new Runnable() {

					@Override
					public void run() {
						callback.onUndefined(new WithUndefinedContext(oneClient, ref.getURI()));
					}
				});
			}

			@Override
			public void onUnauthorized(final InvalidAuthorizationCause cause, final String message) {
				Common.guardCallback(oneClient, new Runnable() {

					@Override
					public void run() {
						callback.onUnauthorized(new WithUnauthorizedContext(oneClient, cause, message));
					}
				});
			}

			@Override
			public void onFailure(final Throwable t) {
				Common.guardCallback(oneClient, new Runnable() {

					@Override
					public void run() {
						callback.onFailure(t);
					}
				});
			}
		});

		return (T) Completed.INSTANCE;
	}

	/**
	 * Shared by the cached path and onLoaded, so both answer with the node as the caller gave it,
	 * not with the nx reference.
	 */
	private void reportLoaded(final OneClient oneClient) {
		Common.guardCallback(oneClient, new Runnable() {

			@Override
			public void run() {
				callback.thenDo(new WithLoadResult(oneClient, node));
			}
		});
	}

	public LoadAndSynchronizeOperation(final LoadGrammarData data) {
		super(data);
	}
}
