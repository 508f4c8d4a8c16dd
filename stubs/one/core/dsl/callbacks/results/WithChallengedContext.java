// Stand-in for the one.core DSL API: a challenge to answer before registering.
package one.core.dsl.callbacks.results;

public interface WithChallengedContext {
	String challengeNodeUri();

	String challengeNodeSecret();
}
