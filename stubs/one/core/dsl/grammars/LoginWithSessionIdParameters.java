// Stand-in for the one.core DSL API: the details to log in with a session.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;

public class LoginWithSessionIdParameters {
	private final OneClient client;
	private final String applicationNodeUri;
	private final String applicationNodeSecret;
	private final String sessionToken;
	private final When.UserLoggedIn callback;

	public LoginWithSessionIdParameters(OneClient client, String applicationNodeUri, String applicationNodeSecret, String sessionToken, When.UserLoggedIn callback) {
		this.client = client;
		this.applicationNodeUri = applicationNodeUri;
		this.applicationNodeSecret = applicationNodeSecret;
		this.sessionToken = sessionToken;
		this.callback = callback;
	}

	public OneClient getClient() {
		return client;
	}

	public String getApplicationNodeUri() {
		return applicationNodeUri;
	}

	public String getApplicationNodeSecret() {
		return applicationNodeSecret;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public When.UserLoggedIn getCallback() {
		return callback;
	}
}
