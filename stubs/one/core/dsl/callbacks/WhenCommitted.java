// Stand-in for the one.core DSL API: callback for a commit.
package one.core.dsl.callbacks;

import one.core.dsl.callbacks.results.WithCommittedResult;

public interface WhenCommitted {
	void thenDo(WithCommittedResult r);

	default void onFailure(Throwable t) {
		throw new RuntimeException(t);
	}
}
