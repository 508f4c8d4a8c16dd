// Stand-in for the one.core DSL API: an operation run for a client.
package one.core.dsl.grammars.common;

import one.core.domain.OneClient;

public interface Operation<R> {
	R execute(OneClient client);
}
