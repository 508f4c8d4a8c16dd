// Stand-in for the nx server: a login message by email.
package nx.remote.messages.login.v01;

public class LoginWithUsernameAndPasswordMessageData {
	public String email;
	public String password;
	public String applicationUri;
	public String applicationSecret;
}
