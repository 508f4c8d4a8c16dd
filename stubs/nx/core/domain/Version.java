// Stand-in for the nx node network: a version.
package nx.core.domain;

public interface Version<T> {
}
