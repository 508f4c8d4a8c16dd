// Stand-in for the nx node network: connections of a network.
package nx.sync;

import nx.core.Network;
import nx.sync.connections.LocalNetworkConnection;

public class NxSync {
	public static LocalNetworkConnection connectTo(Network network) {
		return network.getSyncManager().connection;
	}
}
