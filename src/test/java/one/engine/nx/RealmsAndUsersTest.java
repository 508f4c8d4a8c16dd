/*
 * Checks that each realm or seed gets its own root, and that a registered user logs in again by
 * email and password or by session token, with each failure reaching its own callback.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import one.core.dsl.callbacks.results.WithRealmCreatedResult;
import one.core.dsl.callbacks.results.WithUserRegisteredResult;
import one.core.dsl.grammars.LoginWithSessionIdParameters;
import one.core.dsl.grammars.LoginWithUserDetailsParameters;
import one.core.dsl.grammars.RegisterUserParameters;

public class RealmsAndUsersTest extends DslTestBase {

	@Test
	public void realmRootHoldsTitleAndItsCreatorWritesAtOnce() {
		// The creator loads without passing a secret, and the root holds the realm's title.
		assertEquals("thenDo", load(owner, root, false, null));
		assertEquals("realm", one.dereference(root).in(owner));
		one.appendSafe("value").to(root).in(owner).and(outcome());
		answer("thenDo");

		// The same title again still gives a new root rather than the existing one.
		one.createRealm("realm").in(owner).and(outcome());
		assertNotEquals(root.getId(), ((WithRealmCreatedResult) answer("thenDo")).root().getId());
	}

	@Test
	public void seedsAreNewRootsWithTheirSecret() {
		// A seed comes with the secret that another client needs to load it.
		one.seed(owner, outcome());
		final WithRealmCreatedResult seed = (WithRealmCreatedResult) answer("thenDo");
		assertEquals("thenDo", load(other, seed.root(), false, seed.secret()));

		one.seed(owner, "default", outcome());
		assertNotEquals(seed.root().getId(), ((WithRealmCreatedResult) answer("thenDo")).root().getId());
	}

	@Test
	public void registeredUserLogsInWithDetailsOrSession() {
		final String app = root.getId();
		one.registerUser(new RegisterUserParameters(other, app, secret, "a@b.c", "pw", outcome()));
		final WithUserRegisteredResult user = (WithUserRegisteredResult) answer("onUserRegistered");
		assertEquals("a@b.c", user.email());
		// The same email for the same application again answers onUserAlreadyRegistered.
		one.registerUser(new RegisterUserParameters(other, app, secret, "a@b.c", "pw", outcome()));
		answer("onUserAlreadyRegistered");

		one.loginUser(new LoginWithUserDetailsParameters(other, app, secret, "a@b.c", "pw", outcome()));
		// The right details give back the user node from registration.
		assertEquals(user.userNodeUri(), ((WithUserRegisteredResult) answer("thenDo")).userNodeUri());
		one.loginUser(new LoginWithUserDetailsParameters(other, app, secret, "a@b.c", "wrong", outcome()));
		answer("onInvalidDetails");
		// An email that was never registered answers onNotRegisteredForApplication, unlike a wrong
		// password.
		one.loginUser(new LoginWithUserDetailsParameters(other, app, secret, "x@b.c", "pw", outcome()));
		answer("onNotRegisteredForApplication");

		// The session token from registration logs in without a password.
		one.loginUser(new LoginWithSessionIdParameters(other, app, secret, user.sessionToken(), outcome()));
		assertEquals("a@b.c", ((WithUserRegisteredResult) answer("thenDo")).email());
		// An unknown token answers onInvalidDetails, the same callback as a wrong password.
		one.loginUser(new LoginWithSessionIdParameters(other, app, secret, "unknown", outcome()));
		answer("onInvalidDetails");
	}
}
