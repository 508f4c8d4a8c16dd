package one.engine.nx.internal.operations;

import java.util.ArrayList;
import java.util.List;

import nx.client.Client;
import nx.core.Nx;

import one.core.domain.OneClient;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.core.dsl.grammars.select.SelectChildrenWithQueryGrammar;
import one.engine.nx.utils.Wrappers;

/**
 * Gives the children of a loaded node as the DSL's nodes, in their order, narrowed to the type
 * asked for.
 */
public class SelectNodesOperation<T> extends SelectChildrenWithQueryGrammar<T> implements Operation<Completed> {

	@SuppressWarnings("unchecked")
	@Override
	public Completed execute(final OneClient oneClient) {
		final Client client = Wrappers.unwrapClient(oneClient);
		final List<T> selected = new ArrayList<T>();

		// Goes through allChildren, so an unloaded node throws here, before any callback.
		for (final String uri : oneClient.one().selectFrom(node).allChildren().in(oneClient)) {
			final Object value = client.getNetwork().valueOf(uri);

			// A child whose value the client does not hold is selected as a reference to it.
			final Object child = Wrappers.wrap(value != null ? value : Nx.reference(uri), Wrappers.getWrapper(oneClient).one());

			// A null type selects every child. The test runs on the wrapped object, so an nx
			// reference is tested as a ReferenceData.
			if (type == null || type.isInstance(child))
				selected.add((T) child);
		}

		// The callback gets the list only after every child has been looked at.
		Common.guardCallback(oneClient, new Runnable() {

			@Override
			public void run() {
				callback.thenDo(selected);
			}
		});

		return Completed.INSTANCE;
	}

	public SelectNodesOperation(final SelectChildrenWithQueryGrammar<T> data) {
		super(data);
	}
}
