// Stand-in for the nx server: callback of a seed.
package nx.remote.grammars;

public interface SeedCallback {
	void thenDo(WithSeedSuccess success);

	void onFailure(Throwable t);
}
