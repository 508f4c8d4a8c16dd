/*
 * Appends or inserts a node under a target node, either as given or re-created at a child address
 * derived from the target's URI. execute resolves the target, optionally registers a token for it,
 * works out the node to add, builds an append or an indexed insert statement, and hands it to
 * Common.executeStatement. In safe mode, executeSafeRequest wraps the callback: each "impossible"
 * answer for a non-strict address reloads the target, recomputes the address and resends, until
 * the retry count reaches zero. getNodeToAppend, getDecoratedAddressable and getStatement are
 * re-run on every retry, so the address and statement always reflect the latest loaded state.
 */
package one.engine.nx.internal.operations;

import mx.gwtutils.Preconditions;

import nx.client.Client;
import nx.core.ForNetwork;
import nx.core.Nx;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.core.utils.NxUtils;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;
import one.core.dsl.callbacks.WhenResponseFromServerReceived;
import one.core.dsl.callbacks.results.WithImpossibleContext;
import one.core.dsl.callbacks.results.WithLoadResult;
import one.core.dsl.callbacks.results.WithOperationResult;
import one.core.dsl.callbacks.results.WithUnauthorizedContext;
import one.core.dsl.callbacks.results.WithUndefinedContext;
import one.core.dsl.grammars.AppendOrInsertData;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

public class AppendOrInsertOperation<NodeType> extends AppendOrInsertData<NodeType> implements Operation<NodeType> {

    /**
     * Appends or inserts the node to the target node, optionally at a decorated address.
     *
     * @return the node that was appended, or null if the address is already taken
     */

    @SuppressWarnings("unchecked")
    @Override
    public final NodeType execute(final OneClient oneClient) {

        // Preconditions: safe mode needs a caller callback, because impossible results are routed
        // to it, and an insert needs a non-negative position.
        assert node != null;
        assert to != null;
        assert oneClient != null;
        assert !isSafe || operationCallback != null;
        assert !isInsert || atPosition > -1;

        Client client = Wrappers.unwrapClient(oneClient);

        Reference<?> toRef = Common.asNxReference(to, client);

        // The token is registered for the target URI before the address lookups below query the
        // network under that URI.
        if (secret != null)
            client.registerToken(toRef.getURI(), secret);

        // A null result only comes from getDecoratedAddressable with a strict address that is
        // already taken and a callback present, so operationCallback cannot be null in the branch
        // below.
        final Object nodeToAppend = getNodeToAppend(oneClient, client);

        if (nodeToAppend == null) {
            operationCallback.onImpossible(new WithImpossibleContext(oneClient, "nodewithaddressalreadydefined",
                    "Node with address already defined in network.\n"
                            + "  Address: [" + atAddress + "]\n"
                            + "  Parent node: [" + to + "]."));
            return null;
        }

        // The statement is built from the resolved reference, not from the caller's object, so it
        // refers to the node only by URI.
        final IsModifiying<?> statement = getStatement(toRef, nodeToAppend);

        // In order to cope with default callbacks we always have a callback present
        final WhenResponseFromServerReceived assertedCallback = Common.assertCallback(operationCallback, oneClient);

        // Without safe mode, a single attempt is sent and the node is returned at once; the server
        // outcome arrives later, only through the callback.
        if (!isSafe) {
            Common.executeStatement(oneClient, client, statement, assertedCallback);
            return (NodeType) nodeToAppend;
        }

        assert isSafe;
        // Tracing the retries: the first send uses 3; each impossible answer reloads and resends
        // with 2, then 1, then 0. An impossible answer at 0 is passed on, so the statement can be
        // sent up to four times.
        final int allowedAttemptsForSafeRequest = 3;
        executeSafeRequest(allowedAttemptsForSafeRequest, oneClient, client, statement, assertedCallback);

        // The returned node is the local object (possibly the decorated new node), returned before
        // any server confirmation.
        return (NodeType) nodeToAppend;
    }

    /**
     * Every outcome except onImpossible is forwarded unchanged to the asserted callback;
     * onImpossible decides whether to retry.
     */
    @SuppressWarnings("deprecation")
    private final void executeSafeRequest(final int retriesLeft, final OneClient oneClient, final Client client, final IsModifiying<?> statement, final WhenResponseFromServerReceived assertedCallback) {

        Common.executeStatement(oneClient, client, statement, new WhenResponseFromServerReceived() {

            public void thenDo(final WithOperationResult autoCommitResult) {
                assertedCallback.thenDo(autoCommitResult);
            }

            @Override
            public void onUnauthorized(final WithUnauthorizedContext autoCommitUnauthorized) {
                assertedCallback.onUnauthorized(autoCommitUnauthorized);
            }

            @Override
            public void onImpossible(final WithImpossibleContext autoCommitImpossible) {

                // Retry with a reloaded target only for non-strict addresses while attempts remain
                if (strictAddress || retriesLeft == 0) {
                    assertedCallback.onImpossible(autoCommitImpossible);

                } else {
                    // Reloading the target refreshes the client's view of its children, so the
                    // defined-checks in getDecoratedAddressable can skip addresses taken by other
                    // writers.
                    oneClient.one().reload(to).in(oneClient).and(new When.Loaded() {

                        @Override
                        public void thenDo(final WithLoadResult loaded) {

                            // The client from the load result shadows the outer one and is used
                            // for the recomputed node and for the next attempt.
                            OneClient oneClient = loaded.client();
                            Reference<?> toRef = Common.asNxReference(to, client);

                            // With a non-strict address, this can yield a new suffixed URI, e.g.
                            // "item1" becoming "item2" if "item1" now exists after the reload.
                            Object nodeToAppend = getNodeToAppend(oneClient, client);

                            if (nodeToAppend == null) {
                                operationCallback.onImpossible(new WithImpossibleContext(oneClient, "nodewithaddressalreadydefined",
                                        "Node with address already defined in network.\n Node cannot be appended to [" + to + "]."));
                                return;
                            }

                            final IsModifiying<?> statement = getStatement(toRef, nodeToAppend);

                            // Recursing with one fewer retry keeps the same wrapping logic for the
                            // next attempt.
                            executeSafeRequest(retriesLeft - 1, oneClient, client, statement, assertedCallback);
                        }

                        @Override
                        public void onUndefined(WithUndefinedContext context) {
                            // A target that cannot be reloaded is reported as a failure, not as
                            // impossible.
                            assertedCallback.onFailure(new Exception("Node to be appended to cannot be reloaded.\n  Node: [" + to + "]"));
                        }

                        @Override
                        public void onUnauthorized(final WithUnauthorizedContext unauthorized) {
                            assertedCallback.onUnauthorized(unauthorized);
                        }

                        @Override
                        public void onFailure(final Throwable failure) {
                            operationCallback.onFailure(failure);
                        }

                    });
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                assertedCallback.onFailure(t);
            }

        });
    }

    @SuppressWarnings("rawtypes")
    private final IsModifiying<?> getStatement(final Reference toRef, final Object nodeToAppend) {
        IsModifiying<?> statement;
        if (isInsert) {
            statement = (IsModifiying<?>) ForNetwork
                    .insert().node(nodeToAppend).to(toRef).atIndex(atPosition);

        } else {
            statement = (IsModifiying<?>) ForNetwork
                    .append().node(nodeToAppend).to(toRef);

        }
        return statement;
    }

    private final Object getNodeToAppend(final OneClient oneClient, final Client client) {
        // Without an address, the caller's node is added as is; with one, a new node wrapping it
        // is created at a computed URI.
        return atAddress != null ? getDecoratedAddressable(client, oneClient) : node;
    }

    /**
     * Builds the child URI from the parent's URI and the relative address. Non-strict: appends 1,
     * 2, … until an undefined URI is found, e.g. base ".../item" taken and ".../item1" free gives
     * ".../item1". Strict: a taken address throws IllegalStateException when there is no callback,
     * and returns null when there is one.
     */
    private final Object getDecoratedAddressable(final Client nxClient, final OneClient oneClient) {

        String parentUri = (String) Nx.get().uriOf(to).in(nxClient);
        String baseUri = NxUtils.getChildUriFromRelativeUri(parentUri, atAddress);

        String newNodeUri = baseUri;
        if (!strictAddress) {

            int counter = 1;
            while ((Boolean) Nx.test().ifNode(Nx.reference(newNodeUri)).isDefined().in(nxClient)) {
                newNodeUri = baseUri + (counter++);
            }
        } else {

            if (operationCallback == null) {
                Preconditions.checkState(!(Boolean) Nx.test().ifNode(Nx.reference(newNodeUri)).isDefined().in(nxClient),
                        "Node with address [" + newNodeUri + "] already defined in network.\n"
                                + " Node cannot be appended to [" + to + "].");
            } else {
                if ((Boolean) Nx.test().ifNode(Nx.reference(newNodeUri)).isDefined().in(nxClient)) {
                    return null;

                }
            }
        }

        // The new node is created through the one-level API at the chosen URI, wrapping the
        // caller's node.
        return oneClient.one().newNode(node).at(newNodeUri);
    }

    public AppendOrInsertOperation(AppendOrInsertData<NodeType> data) {
        super(data);
    }

}
