// Stand-in for the one.core DSL API: the choice of what to select from a node.
package one.core.dsl.grammars.select;

public interface SelectFromGrammar {
	SelectChildrenGrammar allChildren();

	SelectChildrenFastGrammar allChildrenFast();

	SelectChildrenWithQueryGrammar<Object> theChildren();
}
