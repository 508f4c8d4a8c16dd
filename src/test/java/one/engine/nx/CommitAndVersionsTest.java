/*
 * Tests commits, transactions and the clearing of versions against the realm set up by
 * DslTestBase. The second client reads the root to show that held changes stay unseen until
 * committed.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CommitAndVersionsTest extends DslTestBase {

	@Test
	public void commitSendsPendingChanges() {
		one.append("v").to(root).in(owner);
		one.commit(owner).and(outcome());
		answer("thenDo");
	}

	@Test
	public void transactionHoldsChangesUntilCommitted() {
		one.beginTransaction(owner).and(outcome());
		answer("thenDo");
		assertTrue(one.hasActiveTransaction(owner));
		// While a transaction is active, a plain commit is expected to throw IllegalStateException
		// instead of answering.
		try {
			one.commit(owner).and(outcome());
			fail();
		} catch (final IllegalStateException expected) {
		}

		one.append("held").to(root).in(owner);
		// The second client registers the secret here, so the later reload with a null secret can
		// still read the root.
		load(other, root, false, secret);
		assertTrue(children(other, root).isEmpty());

		one.commitTransaction(owner).and(outcome());
		answer("thenDo");
		assertFalse(one.hasActiveTransaction(owner));
		load(other, root, true, null);
		assertEquals(1, children(other, root).size());

		one.beginTransaction().in(owner).and(outcome());
		answer("thenDo");
		assertTrue(one.hasActiveTransaction(owner));
	}

	@Test
	public void clearVersionsKeepsTheNewest() {
		final Object node = one.<Object> append("0").to(root).atAddress("a").in(owner);
		for (int i = 1; i <= 4; i++) {
			one.replace(node).with("" + i).in(owner);
		}
		// The node gets one appended value and four replacements; the test expects 3 cleared
		// versions, and an unauthorized answer for the second client, which holds no secret in
		// this test.
		one.clearVersions(node).keepVersions(1).in(owner).and(outcome());
		assertEquals(3, answer("thenDo"));

		one.clearVersions(node).keepVersions(1).in(other).and(outcome());
		answer("onUnauthorized");
	}
}
