// Stand-in for the one.core DSL API: the details to log in with email and password.
package one.core.dsl.grammars;

import one.core.domain.OneClient;
import one.core.dsl.callbacks.When;

public class LoginWithUserDetailsParameters extends UserParameters<When.UserLoggedIn> {
	public LoginWithUserDetailsParameters(OneClient client, String applicationNodeUri, String applicationNodeSecret, String email, String password, When.UserLoggedIn callback) {
		super(client, applicationNodeUri, applicationNodeSecret, email, password, callback);
	}
}
