// Stand-in for the one.core DSL API: the data of a posted message.
package one.core.dsl.grammars;

import java.io.Serializable;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class PostMessageData extends GrammarData<Completed> {
	protected Serializable message;
	protected Object to;
	protected WhenResponseFromServerReceived<Object> callback;

	protected PostMessageData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public PostMessageData(PostMessageData data) {
		message = data.message;
		to = data.to;
		callback = data.callback;
	}
}
