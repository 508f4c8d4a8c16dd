// Stand-in for the one.core DSL API: the details to log in with a session.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;

public class LoginWithSessionIdParameters extends UserParameters<When.UserLoggedIn> {
	private final String sessionToken;

	public LoginWithSessionIdParameters(OneClient client, String applicationNodeUri, String applicationNodeSecret, String sessionToken, When.UserLoggedIn callback) {
		super(client, applicationNodeUri, applicationNodeSecret, null, null, callback);
		this.sessionToken = sessionToken;
	}

	public String getSessionToken() {
		return sessionToken;
	}
}
