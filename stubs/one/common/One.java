// Stand-in for the one.common API: builds the context of a seeded realm.
package one.common;

import nx.auth.v01.TokenWithSecret;
import one.core.domain.OneClient;
import one.core.dsl.callbacks.results.WithRealmCreatedResult;

public class One {
	public WithRealmCreatedResult createSeedContext(OneClient client, TokenWithSecret seed) {
		return new WithRealmCreatedResult(client, client.one().reference(seed.getIdentifier()), seed.getSecret());
	}
}
