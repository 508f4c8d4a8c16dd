// Stand-in for the one.core DSL API: callback for a server response.
package one.core.dsl.callbacks;

import one.core.dsl.callbacks.results.*;

public interface WhenResponseFromServerReceived<T> {
	void thenDo(WithOperationResult result);

	void onUnauthorized(WithUnauthorizedContext context);

	void onImpossible(WithImpossibleContext context);

	void onFailure(Throwable t);
}
