// Stand-in for the one.core DSL API: the grammar to insert a node and wait for the server.
package one.core.dsl.grammars;

import one.core.dsl.CoreDsl;
import one.core.dsl.grammars.common.OperationFactory;

public class InsertSafeGrammar<T> extends AppendSafeGrammar<T> {
	public InsertSafeGrammar(T node, CoreDsl dsl, OperationFactory<T> factory) {
		super(node, dsl, factory);
		isInsert = true;
	}
}
