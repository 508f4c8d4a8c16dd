package one.engine.nx.internal.operations;

import one.core.domain.OneClient;
import one.core.dsl.grammars.ReferenceGrammar;
import one.core.dsl.grammars.common.Operation;
import one.core.nodes.OneTypedReference;
import one.engine.nx.nodes.v01.TypedReferenceData;
import one.engine.nx.utils.Wrappers;

/**
 * Gives a reference to a node at the URI that the client's network knows it under.
 */
public class ReferenceOperation<T> extends ReferenceGrammar<T> implements Operation<OneTypedReference<T>> {

	@Override
	public OneTypedReference<T> execute(final OneClient oneClient) {
		// The reference holds only the URI, so dereferencing it later reads whatever the client
		// holds at that time.
		return new TypedReferenceData<T>(Common.getNodeUri(node, Wrappers.unwrapClient(oneClient)));
	}

	public ReferenceOperation(final ReferenceGrammar<T> data) {
		super(data);
	}
}
