/*
 * Ends the current transaction after flushing pending changes through the network's sync manager.
 * The end-of-transaction result or failure reaches the caller's callback through
 * Common.guardCallback. Completed is returned before any of this finishes.
 */
package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.sync.SendToServerCallback;
import nx.sync.cached.CachedConnection;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.results.WithTransactionCompletedResult;
import one.core.dsl.grammars.CommitTransactionGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

public class CommitTransactionOperation extends CommitTransactionGrammarData implements Operation<Completed> {

    @Override
    public Completed execute(final OneClient oneClient) {

        assert callback != null;

        final Client client = Wrappers.unwrapClient(oneClient);

        // Send pending changes to the server before ending the transaction.
        client.getNetwork().getSyncManager().sendToServer(new SendToServerCallback() {

            @Override
            public void onSent() {
                // Ending the transaction waits for onSent, so changes made inside the transaction
                // are sent before it closes.
                client.endTransaction(new CachedConnection.WhenTransactionEnded() {

                    @Override
                    public void thenDo() {

                        // Routing through guardCallback lets the client's callback sequencer
                        // decide when the caller's code runs.
                        Common.guardCallback(oneClient, new Runnable() {

                            @Override
                            public void run() {
                                callback.thenDo(new WithTransactionCompletedResult(oneClient));
                            }
                        });
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        Common.guardCallback(oneClient, new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailure(e);
                            }
                        });
                    }
                });
            }
        });

        return Completed.INSTANCE;
    }

    public CommitTransactionOperation(CommitTransactionGrammarData data) {
        super(data);
    }
}
