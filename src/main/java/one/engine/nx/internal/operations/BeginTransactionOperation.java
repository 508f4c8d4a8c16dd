/*
 * Starts a transaction on the underlying client and reports its start or failure to the caller's
 * callback through Common.guardCallback, so delivery is scheduled by the client's callback
 * sequencer. It returns Completed at once; the outcome is known only when a callback runs.
 */
package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.sync.cached.CachedConnection;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.results.WithTransactionInitiatedResult;
import one.core.dsl.grammars.BeginTransactionGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

public class BeginTransactionOperation extends BeginTransactionGrammarData implements Operation<Completed> {

    @Override
    public Completed execute(final OneClient oneClient) {

        assert callback != null;

        Client client = Wrappers.unwrapClient(oneClient);

        // Starting the transaction is asynchronous; none of the callbacks below run before execute
        // returns.
        client.startTransaction(new CachedConnection.WhenTransactionStarted() {


            @Override
            public void thenDo() {

                Common.guardCallback(oneClient, new Runnable() {

                    @Override
                    public void run() {
                        callback.thenDo(new WithTransactionInitiatedResult(oneClient));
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

        // Completed is returned even though the transaction may not have started yet.
        return Completed.INSTANCE;
    }

    public BeginTransactionOperation(BeginTransactionGrammarData data) {
        super(data);
    }

}
