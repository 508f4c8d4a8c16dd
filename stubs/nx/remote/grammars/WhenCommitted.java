// Stand-in for the nx server: callback of a commit.
package nx.remote.grammars;

public interface WhenCommitted {
	void thenDo();

	void onFailure(Throwable t);
}
