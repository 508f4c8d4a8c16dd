/*
 * Checks that a callback scheduled while another runs waits for that one and for callbacks queued
 * earlier, giving the order outer, second, inner.
 */
package one.engine.nx.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CallbackSequencerTest {

	@Test
	public void callbackScheduledWhileAnotherRunsWaitsForIt() {
		final CallbackSequencer sequencer = new CallbackSequencer();
		final StringBuilder order = new StringBuilder();
		sequencer.scheduleCallback(new Runnable() {

			@Override
			public void run() {
				sequencer.scheduleCallback(new Runnable() {

					@Override
					public void run() {
						order.append("inner ");
					}
				});
				// This call inside outer does not run inner yet, so "outer " is still written
				// before it.
				sequencer.testIfCallbackPossible();
				order.append("outer ");
			}
		});
		sequencer.scheduleCallback(new Runnable() {

			@Override
			public void run() {
				order.append("second ");
			}
		});
		sequencer.testIfCallbackPossible();
		assertEquals("outer second inner ", order.toString());
	}
}
