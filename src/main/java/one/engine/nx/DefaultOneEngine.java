package one.engine.nx;

import io.nextweb.common.SessionConfiguration;

import nx.client.Client;
import nx.remote.Server;

import one.core.OneEngine;
import one.core.domain.OneClient;
import one.engine.nx.internal.DefaultOneDsl;
import one.engine.nx.internal.OneClientWrapper;

/**
 * The engine: its clients are nx clients connected to one server, and its DSL is a DefaultOneDsl.
 */
public class DefaultOneEngine implements OneEngine {

	/**
	 * All clients of this engine share one server, so what one client writes, another can load.
	 */
	private final Server server = new Server();

	private final DefaultOneDsl dsl = new DefaultOneDsl(this);

	public DefaultOneDsl one() {
		return dsl;
	}

	@Override
	public OneClient createClient() {
		return new OneClientWrapper(new Client(server), dsl);
	}

	@Override
	public OneClient createClient(final SessionConfiguration configuration) {
		// The configuration is ignored, so such a client is the same as one from createClient().
		return createClient();
	}
}
