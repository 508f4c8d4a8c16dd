// Stand-in for the one.core DSL API: the grammar to create a realm.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.CoreDsl;
import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.OperationFactory;

public class CreateRealmGrammar extends CreateRealmData {
	public CreateRealmGrammar(String title, CoreDsl dsl, OperationFactory<Completed> factory) {
		super(factory);
		this.title = title;
	}

	public CreateRealmGrammar in(OneClient client) {
		this.client = client;
		return this;
	}

	public void and(When.RealmCreated callback) {
		this.callback = callback;
		run(client);
	}
}
