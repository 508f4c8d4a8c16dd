// Stand-in for the nx node network: an access token.
package nx.auth.v01;

import java.io.Serializable;

import nx.auth.TokenWithoutSecret;

public class Token implements TokenWithoutSecret, Serializable {
	public enum Authorization {
		READONLY, WRITEONLY, READWRITE
	}

	protected final Authorization authorization;
	protected final String identifier;

	public Token(Authorization authorization, String identifier) {
		this.authorization = authorization;
		this.identifier = identifier;
	}

	public Authorization getAuthorization() {
		return authorization;
	}

	public String getIdentifier() {
		return identifier;
	}
}
