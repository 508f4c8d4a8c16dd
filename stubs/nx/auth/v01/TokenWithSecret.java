// Stand-in for the nx node network: an access token with its secret.
package nx.auth.v01;

public class TokenWithSecret extends Token {
	protected final String secret;

	public TokenWithSecret(String secret, Authorization authorization, String identifier) {
		super(authorization, identifier);
		this.secret = secret;
	}

	public String getSecret() {
		return secret;
	}
}
