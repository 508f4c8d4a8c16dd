/*
 * Runs the whole flow on one DSL shared by two clients of the same server. The realm answer drives
 * the appends and the second client's load, and the load answer drives the reading of the
 * children. shutdownAll is issued as soon as createRealm's call returns, not from inside any
 * callback.
 */
import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;
import one.core.dsl.callbacks.WhenShutdown;
import one.core.dsl.callbacks.results.WithLoadResult;
import one.core.dsl.callbacks.results.WithRealmCreatedResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;
import one.core.dsl.callbacks.results.WithUndefinedContext;
import one.engine.nx.DefaultOneEngine;
import one.engine.nx.internal.DefaultOneDsl;

/**
 * A first client creates a realm and appends two values to its root; a second client loads the
 * root with the realm's secret and prints its children; then every client is shut down.
 */
public class Example {

	public static void main(final String[] args) {
		// Every call below names the client it runs in with in(...), so the one DSL serves both
		// clients.
		final DefaultOneDsl one = new DefaultOneEngine().one();
		final OneClient first = one.createClient();
		final OneClient second = one.createClient();

		one.createRealm("example").in(first).and(new When.RealmCreated() {

			@Override
			public void thenDo(final WithRealmCreatedResult realm) {
				System.out.println("Realm created: " + realm.root().getId());
				// The first client can append at once because creating the realm registered the
				// realm's secret in it.
				System.out.println("Appended: " + one.append("Hello").to(realm.root()).in(first));
				System.out.println("Appended: " + one.append("World").to(realm.root()).in(first));

				// The second client holds no token for the realm, so the realm's secret is handed
				// to the load, which registers it under the root's URI before asking the server.
				one.load(realm.root()).withSecret(realm.secret()).in(second).and(new When.Loaded() {

					@Override
					public void thenDo(final WithLoadResult loaded) {
						// Each child comes as a URI string; it is turned into a reference and
						// dereferenced to the value the second client now holds for it.
						for (final String child : one.selectFrom(loaded.loadedNode()).allChildren().in(second)) {
							System.out.println("Child loaded by the second client: " + child + " = "
									+ one.dereference(one.reference(child)).in(second));
						}
					}

					@Override
					public void onUndefined(final WithUndefinedContext context) {
						System.out.println("Undefined: " + context.uri());
					}

					@Override
					public void onUnauthorized(final WithUnauthorizedContext context) {
						System.out.println("Unauthorized: " + context.message());
					}

					@Override
					public void onFailure(final Throwable t) {
						t.printStackTrace();
					}
				});
			}

			@Override
			public void onFailure(final Throwable t) {
				t.printStackTrace();
			}
		});

		one.shutdownAll(new WhenShutdown() {

			@Override
			public void thenDo() {
				System.out.println("All clients shut down: " + one.canShutdownOrAlreadyShutdown());
			}

			@Override
			public void onFailure(final Throwable t) {
				t.printStackTrace();
			}
		});
	}
}
