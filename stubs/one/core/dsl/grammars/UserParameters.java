// Stand-in for the one.core DSL API: what every call about the users of an application takes.
package one.core.dsl.grammars;

import one.core.domain.OneClient;

public class UserParameters<C> {
	private final OneClient client;
	private final String applicationNodeUri;
	private final String applicationNodeSecret;
	private final String email;
	private final String password;
	private final C callback;

	protected UserParameters(OneClient client, String applicationNodeUri, String applicationNodeSecret, String email, String password, C callback) {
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

	public C getCallback() {
		return callback;
	}
}
