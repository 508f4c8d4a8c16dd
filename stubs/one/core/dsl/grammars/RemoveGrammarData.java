// Stand-in for the one.core DSL API: the data of a removal.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class RemoveGrammarData extends GrammarData<Object> {
	protected Object node;
	protected Object from;
	protected WhenResponseFromServerReceived<Object> callback;

	protected RemoveGrammarData(OperationFactory<Object> factory) {
		super(factory);
	}

	public RemoveGrammarData(RemoveGrammarData data) {
		node = data.node;
		from = data.from;
		callback = data.callback;
	}
}
