// Stand-in for the one.core DSL API: the data of a load.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class LoadGrammarData extends GrammarData<Completed> {
	protected Object node;
	protected boolean reload;
	protected String secret;
	protected When.Loaded callback;

	protected LoadGrammarData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public LoadGrammarData(LoadGrammarData data) {
		node = data.node;
		reload = data.reload;
		secret = data.secret;
		callback = data.callback;
	}
}
