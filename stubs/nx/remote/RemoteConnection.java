// Stand-in for the nx server: one client's connection.
package nx.remote;

import java.util.HashMap;
import java.util.Map;

import nx.core.nodes.v01.Reference;
import nx.sync.connections.ClearVersionsCallback;
import nx.sync.connections.LocalNetworkConnection;

public class RemoteConnection implements LocalNetworkConnection {
	protected final Server server;
	public final Map<String, String> secrets = new HashMap<>();
	public boolean closed;

	public RemoteConnection(Server server) {
		this.server = server;
	}

	public void clearVersions(Reference<?> node, int keep, ClearVersionsCallback cb) {
		server.clearVersions(this, node.getURI(), keep, cb);
	}
}
