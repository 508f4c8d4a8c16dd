/*
 * Gives each test a DSL, two clients and a freshly created realm, and records callback answers in
 * Outcome objects that a test can check right after each call. Because answer reads the recorder
 * as soon as a call returns, the tests expect the callbacks to have run by then. JUnit builds a
 * new instance for each test, so the field initializers give every test its own engine and
 * clients, and the @After method shuts them all down.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Before;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.callbacks.WhenSeeded;
import one.core.dsl.callbacks.WhenShutdown;
import one.core.dsl.callbacks.WhenVersionsCleared;
import one.core.dsl.callbacks.results.*;
import one.core.nodes.OneTypedReference;
import one.engine.nx.internal.DefaultOneDsl;

/**
 * An engine as the example builds it, with a realm made by its owner and a second client that
 * knows no secret of it; every client is shut down after each test.
 */
public abstract class DslTestBase {

	protected final DefaultOneDsl one = new DefaultOneEngine().one();
	protected final OneClient owner = one.createClient();
	protected final OneClient other = one.createClient();
	protected OneTypedReference<?> root;
	protected String secret;

	@Before
	public void createRealm() {
		// The root and the secret come from the realm answer; tests hand the secret to the other
		// client when it must read.
		one.createRealm("realm").in(owner).and(outcome());
		final WithRealmCreatedResult realm = (WithRealmCreatedResult) answer("thenDo");
		root = realm.root();
		secret = realm.secret();
	}

	@After
	public void shutdownAll() {
		// This recorder is not kept as last, so the shutdown's answer is never checked.
		one.shutdownAll(new Outcome<Object>());
	}

	/**
	 * The recorder most recently handed out by outcome(); load and answer both read it.
	 */
	protected Outcome<?> last;

	/** A new recorder, kept as the last one. */
	protected <T> Outcome<T> outcome() {
		final Outcome<T> outcome = new Outcome<T>();
		last = outcome;
		return outcome;
	}

	/** Loads or reloads the node in the client and gives the answer. */
	protected String load(final OneClient client, final Object node, final boolean reload, final String withSecret) {
		(reload ? one.reload(node) : one.load(node)).withSecret(withSecret).in(client).and(outcome());
		// Gives the name of the callback method that answered, such as thenDo or onUnauthorized,
		// not the load result.
		return last.answer;
	}

	protected List<String> children(final OneClient client, final Object node) {
		return one.selectFrom(node).allChildren().in(client);
	}

	/** Asserts the answer that the last recorder got and gives its result. */
	protected Object answer(final String expected) {
		assertEquals(expected, last.answer);
		return last.result;
	}

	/** Records the last answer a callback got, and how many it got. */
	public static class Outcome<T> implements When.Loaded, When.RealmCreated, When.Committed,
			When.TransactionStarted, When.TransactionCommitted, When.ChildrenSelected<Object>,
			When.UserRegistered, When.UserLoggedIn, WhenResponseFromServerReceived<T>,
			WhenVersionsCleared, WhenSeeded, WhenShutdown {

		/**
		 * Volatile, so a callback run on another thread is seen by the test thread.
		 */
		public volatile String answer;
		public volatile Object result;
		public volatile int count;

		/**
		 * Each answer overwrites the previous one, so only the latest is kept; count tells whether
		 * more than one came.
		 */
		private void got(final String answer, final Object result) {
			this.answer = answer;
			this.result = result;
			count++;
		}

		public void thenDo(final WithLoadResult r) { got("thenDo", r); }
		public void thenDo(final WithRealmCreatedResult r) { got("thenDo", r); }
		public void thenDo(final WithCommittedResult r) { got("thenDo", r); }
		public void thenDo(final WithTransactionInitiatedResult r) { got("thenDo", r); }
		public void thenDo(final WithTransactionCompletedResult r) { got("thenDo", r); }
		public void thenDo(final List<Object> children) { got("thenDo", children); }
		public void thenDo(final WithUserRegisteredResult r) { got("thenDo", r); }
		/**
		 * For statement results only the id of the resulting node is recorded.
		 */
		public void thenDo(final WithOperationResult r) { got("thenDo", r.result().getId()); }
		/**
		 * Records what clearedVersions() reports, which CommitAndVersionsTest compares with 3.
		 */
		public void thenDo(final WithVersionsClearedResult r) { got("thenDo", r.clearedVersions()); }
		public void thenDo() { got("thenDo", null); }
		public void onUndefined(final WithUndefinedContext c) { got("onUndefined", c.uri()); }
		public void onUnauthorized(final WithUnauthorizedContext c) { got("onUnauthorized", c.message()); }
		public void onImpossible(final WithImpossibleContext c) { got("onImpossible", c.cause()); }
		public void onFailure(final Throwable t) { got("onFailure", t); }
		public void onUserRegistered(final WithUserRegisteredResult r) { got("onUserRegistered", r); }
		public void onUserAlreadyRegistered() { got("onUserAlreadyRegistered", null); }
		public void onChallenge(final WithChallengedContext c) { got("onChallenge", c); }
		public void onNotRegisteredForApplication() { got("onNotRegisteredForApplication", null); }
		public void onInvalidDetails() { got("onInvalidDetails", null); }
	}
}
