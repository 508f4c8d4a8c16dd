// Stand-in for the one.core DSL API: the engine that creates clients.
package one.core;

import io.nextweb.common.SessionConfiguration;
import one.core.domain.OneClient;

public interface OneEngine {
	OneClient createClient();

	OneClient createClient(SessionConfiguration configuration);
}
