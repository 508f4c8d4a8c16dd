// Stand-in for the one.core DSL API: builds the operation for grammar data.
package one.core.dsl.grammars.common;

public interface OperationFactory<R> {
	Operation<R> createOperation(GrammarData<R> data);
}
