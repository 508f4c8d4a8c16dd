package one.engine.nx.internal;

import nx.client.Client;

import one.core.domain.OneClient;

/**
 * The OneClient of this engine: it wraps an nx client, the sequencer for its callbacks and the DSL
 * that created it.
 */
public class OneClientWrapper implements OneClient {

	private final Client client;
	private final DefaultOneDsl dsl;
	/**
	 * Each client has its own sequencer, so the callbacks of different clients are not ordered
	 * against each other.
	 */
	private final CallbackSequencer callbackSequencer = new CallbackSequencer();

	public OneClientWrapper(final Client client, final DefaultOneDsl dsl) {
		this.client = client;
		this.dsl = dsl;
	}

	@Override
	public DefaultOneDsl one() {
		return dsl;
	}

	/**
	 * Work on one client runs under its lock, so it never interleaves with other work on it.
	 */
	@Override
	public synchronized void runSafe(final Runnable runnable) {
		runnable.run();
	}

	public Client getClient() {
		return client;
	}

	public CallbackSequencer getCallbackSequencer() {
		return callbackSequencer;
	}
}
