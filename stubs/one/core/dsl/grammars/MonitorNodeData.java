// Stand-in for the one.core DSL API: the data of a node monitor.
package one.core.dsl.grammars;

import one.core.domain.OneMonitor;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class MonitorNodeData extends GrammarData<OneMonitor> {
	protected Object node;
	protected int interval = 100;
	protected When.Loaded callback;

	protected MonitorNodeData(OperationFactory<OneMonitor> factory) {
		super(factory);
	}

	public MonitorNodeData(MonitorNodeData data) {
		node = data.node;
		interval = data.interval;
		callback = data.callback;
	}
}
