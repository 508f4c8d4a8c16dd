// Stand-in for the nx server: callback of a login by email.
package nx.remote.grammars;

import nx.remote.messages.login.results.LoginResult;
import nx.remote.messages.login.results.RegistrationChallengeResult;

public interface UserLoginWithUsernameAndPasswordCallback {
	void onLoginSuccessful(LoginResult result);

	void onUserNotRegisteredForApplication();

	void onWrongDetails();

	void onChallenge(RegistrationChallengeResult challenge);

	void onFailure(Throwable t);
}
