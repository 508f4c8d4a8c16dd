/*
 * Reads the child list that the client's network holds for a node. A null list means the node is
 * not loaded, and the check then fails with a message naming the URI.
 */
package one.engine.nx.internal.operations;

import java.util.ArrayList;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.client.Client;

import one.core.domain.OneClient;
import one.core.dsl.grammars.common.Operation;
import one.core.dsl.grammars.select.SelectChildrenData;
import one.engine.nx.utils.Wrappers;

/**
 * Gives the URIs of the children of a node that the client has loaded, in their order.
 */
public class SelectChildrenReferencesOperation extends SelectChildrenData implements Operation<List<String>> {

	@Override
	public List<String> execute(final OneClient oneClient) {
		final Client client = Wrappers.unwrapClient(oneClient);
		final String uri = Common.getNodeUri(node, client);

		final List<String> children = client.getNetwork().childrenOf(uri);
		Preconditions.checkState(children != null, "Node is not loaded: [" + uri + "]");

		// A copy is returned, so later changes in the network do not alter a list that a caller
		// keeps.
		return new ArrayList<String>(children);
	}

	public SelectChildrenReferencesOperation(final SelectChildrenData data) {
		super(data);
	}
}
