package one.engine.nx.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import one.core.domain.OneClient;

/**
 * Keeps every client that the DSL created or was given, with where it was created, until it is shut
 * down.
 */
public class ClientManager {

	/**
	 * One registry for every DSL in the JVM.
	 */
	public static final ClientManager SINGLETON = new ClientManager();

	/**
	 * Raised by shutdownAll while it shuts every client down. Unregistering a client that is not
	 * registered is then tolerated; otherwise it is an error.
	 */
	public static boolean UNSAFE_UNREGISTER = false;

	private final List<ClientEntry> clients = new ArrayList<ClientEntry>();

	public synchronized void registerClient(final OneClient client,
			final Throwable creationPoint) {
		clients.add(new ClientEntry(client, creationPoint));
	}

	public synchronized void unregisterClient(final OneClient client) {
		for (final Iterator<ClientEntry> it = clients.iterator(); it.hasNext();) {
			// Clients match by identity, and only the first matching entry is removed.
			if (it.next().client == client) {
				it.remove();
				return;
			}
		}
		// An unknown client is tolerated only while the flag is raised.
		if (!UNSAFE_UNREGISTER) {
			throw new IllegalStateException(
					"Client is not registered or already shut down: " + client);
		}
	}

	public synchronized Collection<ClientEntry> getAllRegisteredClients() {
		// This is the registry's own list, not a copy, so later registrations and removals show in
		// it.
		return clients;
	}

	public static class ClientEntry {
		public final OneClient client;
		/**
		 * Its stack trace shows where the client was created.
		 */
		public final Throwable creationPoint;

		public ClientEntry(final OneClient client, final Throwable creationPoint) {
			this.client = client;
			this.creationPoint = creationPoint;
		}

		@Override
		public String toString() {
			return "[client: " + client + "]";
		}
	}
}
