// Stand-in for the one.core DSL API: the grammar to select the children of a node.
package one.core.dsl.grammars.select;

import java.util.List;
import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class SelectChildrenGrammar extends SelectChildrenData {
	public SelectChildrenGrammar(Object node, CoreDsl dsl, OperationFactory<List<String>> factory) {
		super(factory);
		this.node = node;
	}

	public List<String> in(OneClient client) {
		return run(client);
	}
}
