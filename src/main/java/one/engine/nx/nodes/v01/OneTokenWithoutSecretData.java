package one.engine.nx.nodes.v01;

import nx.auth.TokenWithoutSecret;
import nx.auth.v01.Token;

import one.core.nodes.OneToken;

/**
 * A token without a secret, such as the one that lets anyone read a node.
 */
public class OneTokenWithoutSecretData extends Token implements OneToken {

	public OneTokenWithoutSecretData(final TokenWithoutSecret token) {
		// Takes only the authorization and identifier, as there is no secret to carry.
		super(token.getAuthorization(), token.getIdentifier());
	}
}
