// Stand-in for the one.core DSL API: the data of an append or insert.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class AppendOrInsertData<T> extends GrammarData<T> {
	protected T node;
	protected Object to;
	protected boolean isSafe;
	protected WhenResponseFromServerReceived<T> operationCallback;
	protected boolean isInsert;
	protected int atPosition;
	protected String secret;
	protected String atAddress;
	protected boolean strictAddress;

	protected AppendOrInsertData(OperationFactory<T> factory) {
		super(factory);
	}

	public AppendOrInsertData(AppendOrInsertData<T> data) {
		node = data.node;
		to = data.to;
		isSafe = data.isSafe;
		operationCallback = data.operationCallback;
		isInsert = data.isInsert;
		atPosition = data.atPosition;
		secret = data.secret;
		atAddress = data.atAddress;
		strictAddress = data.strictAddress;
	}
}
