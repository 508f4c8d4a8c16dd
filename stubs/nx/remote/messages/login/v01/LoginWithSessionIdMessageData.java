// Stand-in for the nx server: a login message by session.
package nx.remote.messages.login.v01;

public class LoginWithSessionIdMessageData {
	public String sessionId;
	public String applicationUri;
	public String applicationSecret;
}
