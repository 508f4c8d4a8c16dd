// Stand-in for the nx node network: callback of clearing versions.
package nx.sync.connections;

import nx.sync.InvalidAuthorizationCause;

public interface ClearVersionsCallback {
	void onSuccess(int noOfClearedVersions);

	void onUnauthorized(InvalidAuthorizationCause cause, String message);

	void onFailure(Throwable t);
}
