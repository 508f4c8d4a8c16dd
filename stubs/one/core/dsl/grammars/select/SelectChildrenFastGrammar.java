// Stand-in for the one.core DSL API: the grammar to quickly select the children of a node.
package one.core.dsl.grammars.select;

import java.util.List;
import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class SelectChildrenFastGrammar extends SelectChildrenGrammar {
	public SelectChildrenFastGrammar(Object node, CoreDsl dsl, OperationFactory<List<String>> factory) {
		super(node, dsl, factory);
	}
}
