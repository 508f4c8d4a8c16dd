// Stand-in for the nx node network: statements held for the server.
package nx.sync;

import java.util.ArrayList;
import java.util.List;

import nx.remote.RemoteConnection;

public class SyncManager {
	protected final RemoteConnection connection;
	protected final List<Runnable> held = new ArrayList<>();

	public SyncManager(RemoteConnection connection) {
		this.connection = connection;
	}

	public void hold(Runnable send) {
		held.add(send);
	}

	public void sendToServer(SendToServerCallback cb) {
		while (!held.isEmpty()) {
			held.remove(0).run();
		}
		cb.onSent();
	}
}
