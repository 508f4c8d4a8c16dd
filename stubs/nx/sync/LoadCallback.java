// Stand-in for the nx node network: callback of a load.
package nx.sync;

public interface LoadCallback {
	void onLoaded();

	void onUndefined();

	void onUnauthorized(InvalidAuthorizationCause cause, String message);

	void onFailure(Throwable t);
}
