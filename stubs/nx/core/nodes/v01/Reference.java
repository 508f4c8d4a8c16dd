// Stand-in for the nx node network: a reference to a node by URI.
package nx.core.nodes.v01;

import java.io.Serializable;

import nx.core.Addressable;

public class Reference<T> implements Addressable, Serializable {
	protected final String uri;

	public Reference(String uri) {
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}

	public String toString() {
		return uri;
	}
}
