// Stand-in for the one.core DSL API: the grammar to replace a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class ReplaceGrammar<T> extends ReplaceData<T> {
	public ReplaceGrammar(Object node, CoreDsl dsl, OperationFactory<T> factory) {
		super(factory);
		this.node = node;
	}

	public ReplaceGrammar<T> with(Object with) {
		this.with = with;
		return this;
	}

	public T in(OneClient client) {
		return run(client);
	}
}
