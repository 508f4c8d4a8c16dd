// Stand-in for the one.core DSL API: callback for clearing versions.
package one.core.dsl.callbacks;

import one.core.dsl.callbacks.results.*;

public interface WhenVersionsCleared {
	void thenDo(WithVersionsClearedResult result);

	void onUnauthorized(WithUnauthorizedContext context);

	void onFailure(Throwable t);
}
