/*
 * Commits the client's changes: it first flushes pending changes through the sync manager, then
 * commits all on the remote side and reports to the caller's callback. It must not be used inside
 * an active transaction.
 */
package one.engine.nx.internal.operations;

import mx.gwtutils.Preconditions;

import nx.client.Client;
import nx.remote.NxRemote;
import nx.remote.grammars.WhenCommitted;
import nx.sync.SendToServerCallback;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.results.WithCommittedResult;
import one.core.dsl.grammars.CommitGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

public class CommitOperation extends CommitGrammarData implements Operation<Completed> {

    @Override
    public Completed execute(final OneClient oneClient) {

        assert oneClient != null;
        assert callback != null;

        final Client client = Wrappers.unwrapClient(oneClient);

        // An active transaction makes this throw IllegalStateException at once, before anything is
        // sent.
        Preconditions.checkState(!client.isTransactionActive(),
                "Commit operation should not be called when a transaction is active.\n  " +
                        "Resultion: Call endTransaction(...) instead.\n  For Client: [" + oneClient + "]");

        // Send pending changes to the server before committing.
        client.getSyncManager().sendToServer(new SendToServerCallback() {

            @Override
            public void onSent() {

                // commitAll runs only after onSent, so the commit includes the changes just
                // flushed. Results go straight to the callback, not through guardCallback.
                NxRemote.commitAll(client).and(new WhenCommitted() {

                    @Override
                    public void thenDo() {
                        callback.thenDo(new WithCommittedResult(oneClient));
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        callback.onFailure(t);
                    }
                });
            }
        });
        return Completed.INSTANCE;
    }

    public CommitOperation(CommitGrammarData data) {
        super(data);
    }

}
