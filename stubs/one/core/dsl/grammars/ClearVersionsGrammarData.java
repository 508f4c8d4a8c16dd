// Stand-in for the one.core DSL API: the data of a clear versions request.
package one.core.dsl.grammars;

import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class ClearVersionsGrammarData extends GrammarData<Completed> {
	protected Object node;
	protected int noOfVersionToKeepOnServer;
	protected Object operationCallback;

	protected ClearVersionsGrammarData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public ClearVersionsGrammarData(ClearVersionsGrammarData data) {
		node = data.node;
		noOfVersionToKeepOnServer = data.noOfVersionToKeepOnServer;
		operationCallback = data.operationCallback;
	}
}
