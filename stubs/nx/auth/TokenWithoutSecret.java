// Stand-in for the nx node network: a token as seen without its secret.
package nx.auth;

import nx.auth.v01.Token;

public interface TokenWithoutSecret {
	Token.Authorization getAuthorization();

	String getIdentifier();
}
