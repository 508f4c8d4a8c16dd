package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.core.ForNetwork;
import nx.core.statements.IsModifiying;

import one.core.domain.OneClient;
import one.core.dsl.grammars.RemoveGrammarData;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Removes a node from the children of its parent, here and on the server, and gives the node.
 */
public class RemoveOperation extends RemoveGrammarData implements Operation<Object> {

	@Override
	public Object execute(final OneClient oneClient) {
		final Client client = Wrappers.unwrapClient(oneClient);

		// Both the node and its parent are turned into nx references for this client.
		final IsModifiying<?> statement = ForNetwork.remove().node(Common.asNxReference(node, client))
				.from(Common.asNxReference(from, client));

		Common.executeStatement(oneClient, client, statement, Common.assertCallback(callback, oneClient));
		Common.afterUserAction(oneClient);

		// Gives the node as passed in, not the nx reference. The server's answer goes only to the
		// callback.
		return node;
	}

	public RemoveOperation(final RemoveGrammarData data) {
		super(data);
	}
}
