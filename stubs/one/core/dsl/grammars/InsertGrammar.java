// Stand-in for the one.core DSL API: the grammar to insert a node.
package one.core.dsl.grammars;

import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class InsertGrammar<T> extends AppendGrammar<T> {
	public InsertGrammar(T node, CoreDsl dsl, OperationFactory<T> factory) {
		super(node, dsl, factory);
		isInsert = true;
	}
}
