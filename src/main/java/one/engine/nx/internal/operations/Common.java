/*
 * Static helpers shared by the operations. They schedule user callbacks through the client's
 * CallbackSequencer, turn domain nodes into references or URIs, supply a default callback when
 * none is given, and run statements while translating their outcomes into the callback's results.
 */
package one.engine.nx.internal.operations;

import java.util.List;

import nx.client.Client;
import nx.core.Addressable;
import nx.core.Network;
import nx.core.Nx;
import nx.core.domain.Version;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.grammars.CommittedCallback;
import nx.versions.nodes.v01.ChainedVersionData;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.callbacks.results.WithCommittedResult;
import one.core.dsl.callbacks.results.WithImpossibleContext;
import one.core.dsl.callbacks.results.WithOperationResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;
import one.core.nodes.OneNode;
import one.engine.nx.internal.CallbackSequencer;
import one.engine.nx.internal.DefaultCallbackForStatements;
import one.engine.nx.utils.Wrappers;

public class Common {

    /**
     * The callback is only queued here; testIfCallbackPossible then lets the sequencer run queued
     * callbacks if it currently can, so a callback may run later than this call.
     */
    public static final void guardCallback(final OneClient oneClient, final Runnable callToCallback) {
        CallbackSequencer callbackSequencer = Wrappers.getWrapper(oneClient).getCallbackSequencer();
        callbackSequencer.scheduleCallback(callToCallback);
        callbackSequencer.testIfCallbackPossible();
    }

    /**
     * Commits automatically only outside a transaction; inside one, changes wait for the
     * transaction to end. The commit's success or failure is ignored.
     */
    public static final void afterUserAction(final OneClient client) {
        assert client != null;
        if (!client.one().hasActiveTransaction(client)) {
            client.one().commit(client).and(new When.Committed() {

                @Override
                public void thenDo(WithCommittedResult committed) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    public static <GPType> Reference<GPType> asNxReference(final GPType node, final Client client) {
        return Nx.reference(getNodeUri(node, client));
    }

    /**
     * A OneNode's id is used directly as its URI; any other object is resolved to a reference in
     * the client to get its URI.
     */
    public static String getNodeUri(final Object node, final Client client) {

        if (node instanceof OneNode)
            return ((OneNode) node).getId();

        else
            return ((Reference<?>) Nx.reference(node).in(client)).getURI();
    }

    /**
     * Returns the given callback unchanged, or a DefaultCallbackForStatements bound to the client
     * when it is null.
     */
    public static <NodeType> WhenResponseFromServerReceived<NodeType> assertCallback(WhenResponseFromServerReceived<NodeType> givenCallback, OneClient oneClient) {

        if (givenCallback == null)
            return new DefaultCallbackForStatements<NodeType>(oneClient);
        else
            return givenCallback;
    }

    /**
     * Hands the statement to the client and maps each committed-callback outcome onto the matching
     * callback method, always through guardCallback.
     */
    public static <NodeType> void executeStatement(final OneClient oneClient,
                                                   final Client client,
                                                   final AbstractNetworkStatement<? extends Version<?>, ? extends Network> statement,
                                                   WhenResponseFromServerReceived<NodeType> givenCallback) {

        assert givenCallback != null;
        final WhenResponseFromServerReceived callback = givenCallback;

        client.processStatement(statement, new CommittedCallback() {

            @Override
            public void onUnauthorized(final InvalidAuthorizationCause cause, final String message) {
                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    public void run() {
                        callback.onUnauthorized(new WithUnauthorizedContext(oneClient, cause, message));
                    }
                });
            }

            @Override
            public void onSuccessfullyCommitted(final ChainedVersionData localVersion, final Reference<ChainedVersionData> serverVersion) {

                // The result points at the first new node if the version created any, otherwise at
                // the first modified node, e.g. an append statement yields its new child.
                List<Object> newNodes = localVersion.getDoStatement().getNewNodes();
                List<Addressable> modifiedNodeIds = localVersion.getDoStatement().getModifiedNodeIds();

                final Addressable localVersionHook;

                if (newNodes.size() > 0) {
                    localVersionHook = (Addressable) newNodes.get(0);
                } else if (modifiedNodeIds.size() > 0) {
                    localVersionHook = modifiedNodeIds.get(0);
                } else {
                    // A version with no new or modified node has no node to report; the exception
                    // is thrown inside the commit callback, not to the caller of executeStatement.
                    throw new IllegalStateException("Version does not define any new or modified nodes.");
                }

                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    public void run() {
                        // The result wraps a reference built from the hook's URI, not the local
                        // node object.
                        callback.thenDo(new WithOperationResult(oneClient, oneClient.one().reference(localVersionHook.getURI())));
                    }
                });
            }

            @Override
            public void onFailure(final Throwable t) {
                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    public void run() {
                        callback.onFailure(t);
                    }
                });
            }

            @Override
            public void onImpossible(final ChainedVersionData impossibleVersion, final ValidationMessage message) {
                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    @SuppressWarnings("deprecation")
                    public void run() {
                        // The validation message is rendered against the failed version's
                        // statement to build the readable reason.
                        callback.onImpossible(new WithImpossibleContext(oneClient, message, message.asMessage(impossibleVersion.getDoStatement())));
                    }
                });
            }
        });
    }
}
