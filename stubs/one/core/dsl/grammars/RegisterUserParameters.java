// Stand-in for the one.core DSL API: the details to register a user.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;

public class RegisterUserParameters extends UserParameters<When.UserRegistered> {
	public RegisterUserParameters(OneClient client, String applicationNodeUri, String applicationNodeSecret, String email, String password, When.UserRegistered callback) {
		super(client, applicationNodeUri, applicationNodeSecret, email, password, callback);
	}
}
