// Stand-in for the nx node network: callback after sending.
package nx.sync;

public interface SendToServerCallback {
	void onSent();
}
