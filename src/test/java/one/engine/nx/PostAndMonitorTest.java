/*
 * Checks that a posted value becomes a child of the node and that a monitor reports changes only
 * until it is stopped.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import one.core.domain.OneMonitor;

public class PostAndMonitorTest extends DslTestBase {

	@Test
	public void postedMessageReachesTheNode() {
		one.post(3.5).to(root).in(owner).and(outcome());
		answer("thenDo");
		load(other, root, false, secret);
		assertEquals(3.5, one.dereference(one.reference(children(other, root).get(0))).in(other));

		// A fresh client without the secret gets onUnauthorized.
		one.post("no").to(root).in(one.createClient()).and(outcome());
		answer("onUnauthorized");
	}

	@Test
	public void monitorReportsNewChildrenUntilStopped() throws InterruptedException {
		final Outcome<Object> changes = new Outcome<Object>();
		final OneMonitor monitor = one.monitor(root).withInterval(10).in(owner).and(changes);
		one.append("new").to(root).withSecret(secret).in(other);
		// Waits at most 200 rounds of 10 ms, about two seconds, for a first report.
		for (int i = 0; i < 200 && changes.count == 0; i++) {
			Thread.sleep(10);
		}
		assertEquals("thenDo", changes.answer);

		monitor.stop();
		// Lets reports settle after stop, so the count compared below can only change through the
		// later append.
		Thread.sleep(200);
		final int seen = changes.count;
		one.append("unseen").to(root).in(other);
		Thread.sleep(100);
		assertEquals(seen, changes.count);
		assertTrue(seen > 0);
	}
}
