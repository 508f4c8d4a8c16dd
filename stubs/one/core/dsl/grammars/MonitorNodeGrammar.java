// Stand-in for the one.core DSL API: the grammar to monitor a node.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.domain.OneMonitor;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.OperationFactory;

public class MonitorNodeGrammar extends MonitorNodeData {
	public MonitorNodeGrammar(Object node, CoreDsl dsl, OperationFactory<OneMonitor> factory) {
		super(factory);
		this.node = node;
	}

	public MonitorNodeGrammar withInterval(int ms) {
		interval = ms;
		return this;
	}

	public MonitorNodeGrammar in(OneClient client) {
		this.client = client;
		return this;
	}

	public OneMonitor and(When.Loaded callback) {
		this.callback = callback;
		return run(client);
	}
}
