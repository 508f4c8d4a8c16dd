/*
 * Watches a node by reloading it through the client's own DSL and comparing the URIs of its
 * children with those seen at the previous successful reload. The poll task runs once on the
 * calling thread and is then handed to the DSL's background event manager with the interval; the
 * returned monitor cancels it. Undefined, unauthorized and failed reloads go straight to the
 * caller's callback and leave the known children unchanged.
 */
package one.engine.nx.internal.operations;

import java.util.List;
import java.util.TimerTask;

import one.core.domain.OneClient;
import one.core.domain.OneMonitor;
import one.core.dsl.callbacks.When;
import one.core.dsl.callbacks.results.WithLoadResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;
import one.core.dsl.callbacks.results.WithUndefinedContext;
import one.core.dsl.grammars.MonitorNodeData;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Reloads the node at every interval on the DSL's background timer and reports each change of its
 * children, until the monitor is stopped.
 */
public class MonitorOperation extends MonitorNodeData implements Operation<OneMonitor> {

	@Override
	public OneMonitor execute(final OneClient oneClient) {

		final TimerTask poll = new TimerTask() {

			private List<String> knownChildren;

			@Override
			public void run() {
				oneClient.one().reload(node).in(oneClient).and(new When.Loaded() {

					@Override
					public void thenDo(final WithLoadResult loaded) {
						// List equality is order sensitive, so a reordering of the children counts
						// as a change.
						final List<String> children = oneClient.one().selectFrom(node).allChildren().in(oneClient);

						// The first poll only learns the children; later ones report a change.
						if (knownChildren != null && !children.equals(knownChildren)) {
							callback.thenDo(loaded);
						}
						knownChildren = children;
					}

					@Override
					public void onUndefined(final WithUndefinedContext context) {
						callback.onUndefined(context);
					}

					@Override
					public void onUnauthorized(final WithUnauthorizedContext context) {
						callback.onUnauthorized(context);
					}

					@Override
					public void onFailure(final Throwable t) {
						callback.onFailure(t);
					}
				});
			}
		};

		poll.run();
		Wrappers.getWrapper(oneClient).one().getBackgroundEventManager().schedule(poll, interval);

		return new OneMonitor() {

			@Override
			public void stop() {
				// Cancelling stops later runs of the task; a reload it has already issued can
				// still answer.
				poll.cancel();
			}
		};
	}

	public MonitorOperation(final MonitorNodeData data) {
		super(data);
	}
}
