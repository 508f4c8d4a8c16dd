package one.engine.nx.internal.operations;

import nx.client.Client;
import nx.remote.NxRemote;
import nx.remote.grammars.SeedCallback;
import nx.remote.grammars.WithSeedSuccess;

import one.common.One;
import one.core.domain.OneClient;
import one.core.dsl.grammars.CreateRealmData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.Operation;
import one.engine.nx.utils.Wrappers;

/**
 * Creates a realm: a new root on the server that holds the title, with a secret of its own. The
 * creating client registers that secret, so it can write to the realm at once.
 */
public class CreateRealmOperation extends CreateRealmData implements Operation<Completed> {

	@Override
	public Completed execute(final OneClient oneClient) {

		final Client client = Wrappers.unwrapClient(oneClient);

		NxRemote.seed(client.getRemoteConnection(), title, new SeedCallback() {

			@Override
			public void thenDo(final WithSeedSuccess seedSuccess) {
				// The token is registered before the callback runs, so the callback can already
				// write to the realm.
				client.registerToken(seedSuccess.getSeed().getIdentifier(), seedSuccess.getSeed().getSecret());

				Common.guardCallback(oneClient, new Runnable() {

					@Override
					public void run() {
						callback.thenDo(new One().createSeedContext(oneClient, seedSuccess.getSeed()));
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
		});

		// Returns at once. The realm reaches the caller only through the callback.
		return Completed.INSTANCE;
	}

	public CreateRealmOperation(final CreateRealmData data) {
		super(data);
	}
}
