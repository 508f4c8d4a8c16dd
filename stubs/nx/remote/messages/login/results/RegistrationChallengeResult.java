// Stand-in for the nx server: a registration challenge.
package nx.remote.messages.login.results;

public interface RegistrationChallengeResult {
	String getChallengeNodeUri();

	String getChallengeNodeSecret();
}
