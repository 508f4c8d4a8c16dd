// Stand-in for the nx server: callback of a login by session.
package nx.remote.grammars;

import nx.remote.messages.login.results.LoginResult;
import nx.remote.messages.login.results.RegistrationChallengeResult;

public interface UserLoginWithSessionIdCallback {
	void onLoginSuccessful(LoginResult result);

	void onInvalidSessionId();

	void onUserNotRegisteredForApplication();

	void onChallenge(RegistrationChallengeResult challenge);

	void onFailure(Throwable t);
}
