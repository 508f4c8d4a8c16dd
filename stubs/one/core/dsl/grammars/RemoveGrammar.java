// Stand-in for the one.core DSL API: the grammar to remove a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class RemoveGrammar extends RemoveGrammarData {
	public RemoveGrammar(Object node, CoreDsl dsl, OperationFactory<Object> factory) {
		super(factory);
		this.node = node;
	}

	public RemoveGrammar fromNode(Object from) {
		this.from = from;
		return this;
	}

	public Object in(OneClient client) {
		return run(client);
	}
}
