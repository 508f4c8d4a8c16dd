/*
 * Removes old versions of a node, keeping a set number: first on the server through a network
 * connection, then, after the server succeeds, on the client's local connection, followed by a
 * commit. All callbacks go to operationCallback cast to WhenVersionsCleared and are routed through
 * Common.guardCallback. The work is wrapped in the client's runSafe both at the start and when the
 * server step succeeds.
 */
package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.core.nodes.v01.Reference;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.NxSync;
import nx.sync.connections.ClearVersionsCallback;
import nx.sync.connections.LocalNetworkConnection;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.WhenCommitted;
import one.core.dsl.callbacks.WhenVersionsCleared;
import one.core.dsl.callbacks.results.WithCommittedResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;
import one.core.dsl.callbacks.results.WithVersionsClearedResult;
import one.core.dsl.grammars.ClearVersionsGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

public class ClearVersionsOperation extends ClearVersionsGrammarData implements Operation<Completed> {

    @Override
    public Completed execute(final OneClient oneClient) {

        // The client is unwrapped and the node is resolved inside the runnable, so that work
        // happens under runSafe.
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                assert oneClient != null;

                final Client client = Wrappers.unwrapClient(oneClient);

                assert node != null;
                final Reference<?> nodeRef = Common.asNxReference(node, client);

                final LocalNetworkConnection localNetworkConnection = NxSync.connectTo(client.getNetwork());
                performClearVersionsCall(oneClient, client, nodeRef, localNetworkConnection);
            }
        };


        // execute returns Completed right after scheduling; the result arrives only through
        // operationCallback.
        oneClient.runSafe(runnable);

        return Completed.INSTANCE;
    }

    /**
     * The server clear must succeed before the local clear starts; a server failure or
     * unauthorized answer ends the operation without touching local versions.
     */
    private void performClearVersionsCall(final OneClient oneClient, final Client client, final Reference<?> nodeRef, final LocalNetworkConnection localNetworkConnection) {
        // First clear versions on server
        localNetworkConnection.clearVersions(nodeRef, noOfVersionToKeepOnServer, new ClearVersionsCallback() {

            @Override
            public void onUnauthorized(final InvalidAuthorizationCause cause, final String message) {
                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    public void run() {
                        ((WhenVersionsCleared) operationCallback).onUnauthorized(new WithUnauthorizedContext(oneClient, cause, message));
                    }
                });
            }

            @Override
            public void onSuccess(final int noOfClearedVersions) {
                // Next clear versions on client
                oneClient.runSafe(new Runnable() {

                    @Override
                    public void run() {

                        // The local clear uses the same keep-count as the server clear, so both
                        // sides keep the same number of versions.
                        client.getLocalConnection().clearVersions(nodeRef, noOfVersionToKeepOnServer, new ClearVersionsCallback() {

                            @Override
                            public void onUnauthorized(final InvalidAuthorizationCause cause, final String message) {
                                Common.guardCallback(oneClient, new Runnable() {

                                    @Override
                                    public void run() {
                                        ((WhenVersionsCleared) operationCallback).onUnauthorized(new WithUnauthorizedContext(oneClient, cause, message));
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(final int noOfClearedVersions) {
                                Common.guardCallback(oneClient, new Runnable() {

                                    @Override
                                    public void run() {
                                        ((WhenVersionsCleared) operationCallback).thenDo(new WithVersionsClearedResult(oneClient, noOfClearedVersions));
                                    }
                                });
                            }

                            @Override
                            public void onFailure(final Throwable failure) {
                                Common.guardCallback(oneClient, new Runnable() {

                                    @Override
                                    public void run() {
                                        ((WhenVersionsCleared) operationCallback).onFailure(failure);
                                    }
                                });
                            }
                        });

                        // The commit is started right after the local clear is requested, without
                        // waiting for its callback, and its result is ignored.
                        oneClient.one().commit(oneClient).and(new WhenCommitted() {

                            @Override
                            public void thenDo(WithCommittedResult committed) {
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(final Throwable failure) {
                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    public void run() {
                        ((WhenVersionsCleared) operationCallback).onFailure(failure);
                    }
                });
            }
        });
    }

    public ClearVersionsOperation(ClearVersionsGrammarData data) {
        super(data);
    }

}
