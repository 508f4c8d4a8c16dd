// Stand-in for the nx node network: values, children and versions by URI.
package nx.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.sync.SyncManager;
import nx.versions.nodes.v01.ChainedVersionData;

public class Network {
	public final Map<String, Object> values = new HashMap<>();
	public final Map<String, List<String>> children = new HashMap<>();
	public final Map<String, List<ChainedVersionData>> versions = new HashMap<>();
	protected final SyncManager syncManager;

	public Network(SyncManager syncManager) {
		this.syncManager = syncManager;
	}

	public SyncManager getSyncManager() {
		return syncManager;
	}

	public boolean isDefined(String uri) {
		return values.containsKey(uri);
	}

	public Object valueOf(String uri) {
		return values.get(uri);
	}

	public List<String> childrenOf(String uri) {
		return children.get(uri);
	}

	public String uriOf(Object node) {
		if (node instanceof Addressable) {
			return ((Addressable) node).getURI();
		}
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (e.getValue() == node) {
				return e.getKey();
			}
		}
		throw new IllegalArgumentException("Node not found in network: " + node);
	}

	public int clearVersions(String uri, int keep) {
		List<ChainedVersionData> list = versions.getOrDefault(uri, new ArrayList<>());
		int n = Math.max(0, list.size() - keep);
		list.subList(0, n).clear();
		return n;
	}

	public void copy(Network from, String uri) {
		values.put(uri, from.values.get(uri));
		List<String> list = new ArrayList<>(from.children.getOrDefault(uri, new ArrayList<>()));
		children.put(uri, list);
		for (String child : list) {
			if (from.isDefined(child)) {
				values.put(child, from.values.get(child));
			}
		}
	}
}
