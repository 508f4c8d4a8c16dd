// Stand-in for the one.core DSL API: a created realm.
package one.core.dsl.callbacks.results;

import one.core.domain.OneClient;
import one.core.nodes.OneTypedReference;

public class WithRealmCreatedResult {
	private final OneClient client;
	private final OneTypedReference<?> root;
	private final String secret;

	public WithRealmCreatedResult(OneClient client, OneTypedReference<?> root, String secret) {
		this.client = client;
		this.root = root;
		this.secret = secret;
	}

	public OneTypedReference<?> root() {
		return root;
	}

	public String secret() {
		return secret;
	}
}
