// Stand-in for the nx node network: why access was refused.
package nx.sync;

public enum InvalidAuthorizationCause {
	NOT_AUTHORIZED
}
