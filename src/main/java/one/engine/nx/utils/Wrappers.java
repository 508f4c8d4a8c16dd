package one.engine.nx.utils;

import nx.auth.v01.Token;
import nx.auth.v01.TokenWithSecret;
import nx.client.Client;
import nx.core.nodes.v01.Reference;

import one.core.domain.OneClient;
import one.core.nodes.OneNode;
import one.core.nodes.OneToken;
import one.engine.nx.internal.DefaultOneDsl;
import one.engine.nx.internal.OneClientWrapper;
import one.engine.nx.nodes.v01.OneTokenData;
import one.engine.nx.nodes.v01.OneTokenWithoutSecretData;
import one.engine.nx.nodes.v01.ReferenceData;

/**
 * Moves between the DSL's objects and those of nx.
 */
public class Wrappers {

	public static Client unwrapClient(final OneClient client) {
		return getWrapper(client).getClient();
	}

	public static OneClientWrapper getWrapper(final OneClient client) {
		// Works only for this engine's clients. Any other OneClient fails with a
		// ClassCastException.
		return (OneClientWrapper) client;
	}

	/**
	 * An nx reference or token becomes the DSL's node for it; anything else, DSL nodes included,
	 * is handed back as it is.
	 */
	public static Object wrap(final Object node, final DefaultOneDsl dsl) {
		// Checked first, so DSL objects that are also nx tokens, such as OneTokenData, are not
		// wrapped again.
		if (node instanceof OneNode || node instanceof OneToken) {
			return node;
		}
		// Only the URI is carried over into the DSL's reference.
		if (node instanceof Reference) {
			return new ReferenceData(((Reference<?>) node).getURI());
		}
		if (node instanceof TokenWithSecret) {
			return new OneTokenData((TokenWithSecret) node);
		}
		if (node instanceof Token) {
			return new OneTokenWithoutSecretData((Token) node);
		}
		// Values and null come back unchanged.
		return node;
	}
}
