// Stand-in for the nx node network: transaction callbacks.
package nx.sync.cached;

public interface CachedConnection {
	interface WhenTransactionStarted {
		void thenDo();

		void onFailure(Throwable t);
	}

	interface WhenTransactionEnded {
		void thenDo();

		void onFailure(Throwable t);
	}
}
