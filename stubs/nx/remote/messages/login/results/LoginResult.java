// Stand-in for the nx server: the result of a sign-in.
package nx.remote.messages.login.results;

public class LoginResult {
	protected final String userNodeUri;
	protected final String userNodeSecret;
	protected final String sessionToken;
	protected final String userEmail;

	public LoginResult(String userNodeUri, String userNodeSecret, String sessionToken, String userEmail) {
		this.userNodeUri = userNodeUri;
		this.userNodeSecret = userNodeSecret;
		this.sessionToken = sessionToken;
		this.userEmail = userEmail;
	}

	public String getUserNodeUri() {
		return userNodeUri;
	}

	public String getUserNodeSecret() {
		return userNodeSecret;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public String getUserEmail() {
		return userEmail;
	}
}
