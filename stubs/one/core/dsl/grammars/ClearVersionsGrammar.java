// Stand-in for the one.core DSL API: the grammar to clear old versions of a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.WhenVersionsCleared;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class ClearVersionsGrammar extends ClearVersionsGrammarData {
	public ClearVersionsGrammar(Object node, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.node = node;
	}

	public ClearVersionsGrammar keepVersions(int versions) {
		noOfVersionToKeepOnServer = versions;
		return this;
	}

	public ClearVersionsGrammar in(OneClient client) {
		this.client = client;
		return this;
	}

	public void and(WhenVersionsCleared callback) {
		operationCallback = callback;
		run(client);
	}
}
