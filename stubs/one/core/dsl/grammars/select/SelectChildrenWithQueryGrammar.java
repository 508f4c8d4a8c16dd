// Stand-in for the one.core DSL API: the grammar to select children of a type.
package one.core.dsl.grammars.select;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class SelectChildrenWithQueryGrammar<T> extends GrammarData<Completed> {
	protected Object node;
	protected Class<?> type;
	protected When.ChildrenSelected<T> callback;

	public SelectChildrenWithQueryGrammar(Object node, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.node = node;
	}

	public SelectChildrenWithQueryGrammar(SelectChildrenWithQueryGrammar<T> data) {
		node = data.node;
		type = data.type;
		callback = data.callback;
	}

	public SelectChildrenWithQueryGrammar<T> ofType(Class<?> type) {
		this.type = type;
		return this;
	}

	public SelectChildrenWithQueryGrammar<T> in(OneClient client) {
		this.client = client;
		return this;
	}

	public void and(When.ChildrenSelected<T> callback) {
		this.callback = callback;
		run(client);
	}
}
