// Stand-in for the one.core DSL API: callback for a seeded realm.
package one.core.dsl.callbacks;

import one.core.dsl.callbacks.results.WithRealmCreatedResult;

public interface WhenSeeded {
	void thenDo(WithRealmCreatedResult result);

	void onFailure(Throwable t);
}
