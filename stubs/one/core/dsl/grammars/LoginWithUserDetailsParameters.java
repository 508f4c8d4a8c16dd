// Stand-in for the one.core DSL API: the details to log in with email and password.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;

public class LoginWithUserDetailsParameters {
	private final OneClient client;
	private final String applicationNodeUri;
	private final String applicationNodeSecret;
	private final String email;
	private final String password;
	private final When.UserLoggedIn callback;

	public LoginWithUserDetailsParameters(OneClient client, String applicationNodeUri, String applicationNodeSecret, String email, String password, When.UserLoggedIn callback) {
		this.client = client;
		this.applicationNodeUri = applicationNodeUri;
		this.applicationNodeSecret = applicationNodeSecret;
		this.email = email;
		this.password = password;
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

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public When.UserLoggedIn getCallback() {
		return callback;
	}
}
