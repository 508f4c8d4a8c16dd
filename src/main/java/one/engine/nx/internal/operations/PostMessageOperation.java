package one.engine.nx.internal.operations;

import one.core.domain.OneClient;
import one.core.dsl.grammars.PostMessageData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;

/**
 * Posts a message to a node: it is appended the safe way, so that a place another client took on
 * the server meanwhile is tried again after a reload.
 */
public class PostMessageOperation extends PostMessageData implements Operation<Completed> {

	@Override
	public Completed execute(final OneClient oneClient) {

		// The type argument appends the message as a plain object. The caller's callback is passed
		// through assertCallback.
		oneClient.one().<Object> appendSafe(message).to(to).in(oneClient)
				.and(Common.assertCallback(callback, oneClient));
		// Runs once the append has been issued.
		Common.afterUserAction(oneClient);

		return Completed.INSTANCE;
	}

	public PostMessageOperation(final PostMessageData data) {
		super(data);
	}
}
