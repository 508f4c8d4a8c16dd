// Stand-in for the one.core DSL API: the data of a replacement.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class ReplaceData<T> extends GrammarData<T> {
	protected Object node;
	protected Object with;
	protected WhenResponseFromServerReceived<T> callback;

	protected ReplaceData(OperationFactory<T> factory) {
		super(factory);
	}

	public ReplaceData(ReplaceData<T> data) {
		node = data.node;
		with = data.with;
		callback = data.callback;
	}
}
