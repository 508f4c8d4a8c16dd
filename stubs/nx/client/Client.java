// Stand-in for the nx node network: a client with its own network.
package nx.client;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.RemoteConnection;
import nx.remote.Server;
import nx.sync.LoadCallback;
import nx.sync.SyncManager;
import nx.sync.cached.CachedConnection;
import nx.sync.connections.LocalNetworkConnection;
import nx.sync.grammars.CommittedCallback;
import nx.versions.nodes.v01.ChainedVersionData;

public class Client {
	protected final Server server;
	protected final RemoteConnection remote;
	protected final SyncManager syncManager;
	protected final Network network;
	protected boolean transaction;

	public Client(Server server) {
		this.server = server;
		remote = new RemoteConnection(server);
		syncManager = new SyncManager(remote);
		network = new Network(syncManager);
	}

	public void registerToken(String uri, String secret) {
		remote.secrets.put(uri, secret);
	}

	public void startTransaction(CachedConnection.WhenTransactionStarted cb) {
		transaction = true;
		cb.thenDo();
	}

	public void endTransaction(CachedConnection.WhenTransactionEnded cb) {
		syncManager.sendToServer(() -> {
			transaction = false;
			cb.thenDo();
		});
	}

	public boolean isTransactionActive() {
		return transaction;
	}

	public SyncManager getSyncManager() {
		return syncManager;
	}

	public Network getNetwork() {
		return network;
	}

	public LocalNetworkConnection getLocalConnection() {
		return (node, keep, cb) -> cb.onSuccess(network.clearVersions(node.getURI(), keep));
	}

	public RemoteConnection getRemoteConnection() {
		return remote;
	}

	public void processStatement(AbstractNetworkStatement<?, ?> statement, CommittedCallback cb) {
		IsModifiying<?> s = (IsModifiying<?>) statement;
		ChainedVersionData version = new ChainedVersionData(s);
		ValidationMessage message = s.apply(network, version);
		if (message != null) {
			cb.onImpossible(version, message);
			return;
		}
		syncManager.hold(() -> server.process(remote, s, version, cb));
		if (!transaction) {
			syncManager.sendToServer(() -> {
			});
		}
	}

	public void load(Reference<?> ref, LoadCallback cb) {
		server.load(remote, ref.getURI(), network, cb);
	}

	public void shutdown() {
		remote.closed = true;
	}
}
