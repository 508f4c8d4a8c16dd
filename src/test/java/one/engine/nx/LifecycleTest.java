package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import io.nextweb.common.SessionConfiguration;
import one.core.domain.OneClient;

public class LifecycleTest extends DslTestBase {

	@Test
	public void clientsAreTrackedUntilShutDownAndThenReachNoServer() {
		final OneClient configured = one.createClient(new SessionConfiguration());
		final OneClient direct = one.getDefaults().createClient();
		one.registerClient(direct);

		one.shutdown(configured).and(outcome());
		answer("thenDo");

		try {
			one.assertAllClientsShutdown();
			fail();
		} catch (final RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(owner.toString()));
		}

		one.shutdownAll(outcome());
		answer("thenDo");
		assertTrue(one.canShutdownOrAlreadyShutdown());
		one.assertAllClientsShutdown();

		one.commit(direct).and(outcome());
		assertEquals(IllegalStateException.class, answer("onFailure").getClass());
	}
}
