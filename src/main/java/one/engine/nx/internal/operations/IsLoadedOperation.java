package one.engine.nx.internal.operations;

import nx.client.Client;

import one.core.domain.OneClient;
import one.core.dsl.grammars.IsLoadedGrammar;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Tells whether the client holds the children of the node, which a load brings.
 */
public class IsLoadedOperation extends IsLoadedGrammar implements Operation<Boolean> {

	@Override
	public Boolean execute(final OneClient oneClient) {
		final Client client = Wrappers.unwrapClient(oneClient);

		// A node counts as loaded once the client holds a children list for it, even an empty one.
		return client.getNetwork().childrenOf(Common.getNodeUri(node, client)) != null;
	}

	public IsLoadedOperation(final IsLoadedGrammar data) {
		super(data);
	}
}
