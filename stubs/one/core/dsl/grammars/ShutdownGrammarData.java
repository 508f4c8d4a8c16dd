// Stand-in for the one.core DSL API: the data of a client shutdown.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.WhenShutdown;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class ShutdownGrammarData extends GrammarData<Completed> {
	protected WhenShutdown callback;

	protected ShutdownGrammarData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public ShutdownGrammarData(ShutdownGrammarData data) {
		callback = data.callback;
	}
}
