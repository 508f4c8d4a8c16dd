// Stand-in for the one.core DSL API: a registered or logged in user.
package one.core.dsl.callbacks.results;

public interface WithUserRegisteredResult {
	String userNodeUri();

	String userNodeSecret();

	String sessionToken();

	String email();
}
