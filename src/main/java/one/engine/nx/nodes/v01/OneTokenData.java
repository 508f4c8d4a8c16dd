package one.engine.nx.nodes.v01;

import nx.auth.v01.TokenWithSecret;

import one.core.nodes.OneToken;

/**
 * A token with a secret; appended to a node, it grants its holder what its authorization says.
 */
public class OneTokenData extends TokenWithSecret implements OneToken {

	public OneTokenData(final TokenWithSecret token) {
		// Takes the secret, authorization and identifier of the given token into a OneToken.
		super(token.getSecret(), token.getAuthorization(), token.getIdentifier());
	}
}
