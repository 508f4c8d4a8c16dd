// Stand-in for the nx node network: a node with a URI.
package nx.core;

public interface Addressable {
	String getURI();
}
