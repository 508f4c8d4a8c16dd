// Stand-in for the one.core DSL API: the data of a children selection.
package one.core.dsl.grammars.select;

import java.util.List;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class SelectChildrenData extends GrammarData<List<String>> {
	protected Object node;

	protected SelectChildrenData(OperationFactory<List<String>> factory) {
		super(factory);
	}

	public SelectChildrenData(SelectChildrenData data) {
		node = data.node;
	}
}
