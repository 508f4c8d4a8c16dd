// Stand-in for the nx node network: token factory.
package nx.auth;

import nx.auth.v01.Token;
import nx.auth.v01.Token.Authorization;
import nx.auth.v01.TokenWithSecret;

public class NxAuth {
	public static TokenWithoutSecret newAllowPublicReadToken() {
		return new Token(Authorization.READONLY, null);
	}

	public static TokenWithSecret newToken(String secret, Authorization a) {
		return new TokenWithSecret(secret, a, null);
	}

	public static TokenWithSecret identifyToken(TokenWithSecret t, String nodeUri) {
		return new TokenWithSecret(t.getSecret(), t.getAuthorization(), nodeUri);
	}
}
