// Stand-in for the nx server: the result of a seed.
package nx.remote.grammars;

import nx.auth.v01.TokenWithSecret;

public class WithSeedSuccess {
	protected final TokenWithSecret seed;

	public WithSeedSuccess(TokenWithSecret seed) {
		this.seed = seed;
	}

	public TokenWithSecret getSeed() {
		return seed;
	}
}
