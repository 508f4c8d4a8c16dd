// Stand-in for the nx server: a user registration message.
package nx.remote.messages.login.v01;

public class RegisterUserMessageData {
	public String applicationUri;
	public String applicationSecret;
	public String passwordHash;
	public String email;
}
