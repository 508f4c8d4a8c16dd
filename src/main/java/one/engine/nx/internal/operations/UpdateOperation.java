/*
 * Builds an nx replace statement for the node and runs it through Common.executeStatement, with
 * the caller's callback passed through Common.assertCallback, then calls Common.afterUserAction.
 */
package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.core.ForNetwork;
import nx.core.statements.IsModifiying;

import one.core.domain.OneClient;
import one.core.dsl.grammars.ReplaceData;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Replaces the value of a node, here and on the server, and gives the new value.
 */
public class UpdateOperation<T> extends ReplaceData<T> implements Operation<T> {

	@SuppressWarnings("unchecked")
	@Override
	public T execute(final OneClient oneClient) {
		final Client client = Wrappers.unwrapClient(oneClient);

		final IsModifiying<?> statement = ForNetwork.replace().node(Common.asNxReference(node, client)).with(with);

		Common.executeStatement(oneClient, client, statement, Common.assertCallback(callback, oneClient));
		Common.afterUserAction(oneClient);

		// The value given is returned as it is, not read back from the client's network.
		return (T) with;
	}

	public UpdateOperation(final ReplaceData<T> data) {
		super(data);
	}
}
