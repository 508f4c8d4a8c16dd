// Stand-in for the one.core DSL API: the grammar to get the reference of a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;
import one.core.nodes.OneTypedReference;

public class ReferenceGrammar<T> extends GrammarData<OneTypedReference<T>> {
	protected T node;

	public ReferenceGrammar(T node, CoreDsl dsl, OperationFactory<OneTypedReference<T>> factory) {
		super(factory);
		this.node = node;
	}

	public ReferenceGrammar(ReferenceGrammar<T> data) {
		node = data.node;
	}

	public OneTypedReference<T> in(OneClient client) {
		return run(client);
	}
}
