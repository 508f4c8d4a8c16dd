package one.engine.nx.internal.operations;

import one.core.domain.OneClient;
import one.core.dsl.grammars.DereferenceGrammar;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Gives the node that the reference points to, as the client holds it.
 */
public class DereferenceOperation<T> extends DereferenceGrammar<T> implements Operation<T> {

	@SuppressWarnings("unchecked")
	@Override
	public T execute(final OneClient oneClient) {
		// Reads what the client's network holds at the reference's id. The unchecked cast means a
		// wrong T fails only where the caller uses the value.
		return (T) Wrappers.unwrapClient(oneClient).getNetwork().valueOf(reference.getId());
	}

	public DereferenceOperation(final DereferenceGrammar<T> data) {
		super(data);
	}
}
