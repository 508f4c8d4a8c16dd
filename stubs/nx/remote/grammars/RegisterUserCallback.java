// Stand-in for the nx server: callback of a user registration.
package nx.remote.grammars;

import nx.remote.messages.login.results.LoginResult;
import nx.remote.messages.login.results.RegistrationChallengeResult;

public interface RegisterUserCallback {
	void onUserRegistered(LoginResult result);

	void onUserAlreadyRegistered();

	void onChallenge(RegistrationChallengeResult challenge);

	void onFailure(Throwable t);
}
