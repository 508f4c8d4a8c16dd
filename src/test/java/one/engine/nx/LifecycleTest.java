/*
 * Tests how the DSL tracks clients: one shut down alone, shutdownAll for the rest, repeated
 * shutdowns, calls on a shut-down client, and debug output that names where a client left running
 * was created.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import io.nextweb.common.SessionConfiguration;
import one.core.domain.OneClient;

public class LifecycleTest extends DslTestBase {

	@Test
	public void clientsAreTrackedUntilShutDownAndThenReachNoServer() {
		final OneClient configured = one.createClient(new SessionConfiguration());
		final OneClient direct = one.getDefaults().createClient();
		// Registered by hand so that it is tracked like the clients the DSL created.
		one.registerClient(direct);

		one.shutdown(configured).and(outcome());
		answer("thenDo");
		// The owner is still running, so the check is expected to throw with a message naming it.
		assertLeftRunning(owner);

		one.shutdownAll(outcome());
		answer("thenDo");
		assertTrue(one.canShutdownOrAlreadyShutdown());
		one.assertAllClientsShutdown();
		one.shutdownAll(outcome());
		answer("thenDo");
		try {
			one.shutdown(configured);
			fail();
		} catch (final IllegalStateException e) {
			// a client shut down twice is refused once shutdownAll has answered
		}

		// The direct client was shut down by shutdownAll, so a commit in it answers onFailure with
		// an IllegalStateException.
		one.commit(direct).and(outcome());
		assertEquals(IllegalStateException.class, answer("onFailure").getClass());
	}

	@Test
	public void debugShowsWhereALeftClientWasCreated() {
		// Shuts down the base clients first, so the only running client is the one created after
		// debugging is turned on.
		one.shutdownAll(outcome());
		one.enableDebug();
		final OneClient left = one.createClient();
		final PrintStream err = System.err;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			assertLeftRunning(left);
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("Create client: " + left));
	}

	private void assertLeftRunning(final OneClient client) {
		try {
			one.assertAllClientsShutdown();
			fail();
		} catch (final RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(client.toString()));
		}
	}
}
