// Stand-in for the nx node network: a connection that clears versions.
package nx.sync.connections;

import nx.core.nodes.v01.Reference;

public interface LocalNetworkConnection {
	void clearVersions(Reference<?> node, int keep, ClearVersionsCallback cb);
}
