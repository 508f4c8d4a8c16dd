// Stand-in for the nx node network: callback of a sent statement.
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.InvalidAuthorizationCause;
import nx.versions.nodes.v01.ChainedVersionData;

public interface CommittedCallback {
	void onSuccessfullyCommitted(ChainedVersionData localVersion, Reference<ChainedVersionData> serverVersion);

	void onImpossible(ChainedVersionData impossibleVersion, ValidationMessage message);

	void onUnauthorized(InvalidAuthorizationCause cause, String message);

	void onFailure(Throwable t);
}
