// Stand-in for the one.core DSL API: the data of a realm creation.
package one.core.dsl.grammars;

import one.core.dsl.callbacks.When;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.OperationFactory;

public class CreateRealmData extends GrammarData<Completed> {
	protected String title;
	protected When.RealmCreated callback;

	protected CreateRealmData(OperationFactory<Completed> factory) {
		super(factory);
	}

	public CreateRealmData(CreateRealmData data) {
		title = data.title;
		callback = data.callback;
	}
}
