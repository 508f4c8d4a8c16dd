// Stand-in for the one.core DSL API: the grammar to resolve a reference.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;
import one.core.nodes.OneTypedReference;

public class DereferenceGrammar<T> extends GrammarData<T> {
	protected OneTypedReference<T> reference;

	public DereferenceGrammar(OneTypedReference<T> reference, CoreDsl dsl, OperationFactory<T> factory) {
		super(factory);
		this.reference = reference;
	}

	public DereferenceGrammar(DereferenceGrammar<T> data) {
		reference = data.reference;
	}

	public T in(OneClient client) {
		return run(client);
	}
}
