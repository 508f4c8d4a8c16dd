// Stand-in for the one.core DSL API: engine internals behind the DSL.
package one.core.dsl;

import one.core.OneEngine;
import one.core.domain.BackgroundEventManager;
import one.core.domain.OneClient;

public interface PrivateDsl {
	Object wrap(Object node);

	BackgroundEventManager getBackgroundEventManager();

	OneEngine getDefaults();

	void registerClient(OneClient client);
}
