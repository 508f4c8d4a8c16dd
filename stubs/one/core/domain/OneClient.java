// Stand-in for the one.core DSL API: a client session.
package one.core.domain;

import one.core.dsl.CoreDsl;

public interface OneClient {
	CoreDsl one();

	void runSafe(Runnable runnable);
}
