// Stand-in for the nx server: the static client API of the server.
package nx.remote;

import nx.client.Client;
import nx.remote.grammars.RegisterUserCallback;
import nx.remote.grammars.SeedCallback;
import nx.remote.grammars.UserLoginWithSessionIdCallback;
import nx.remote.grammars.UserLoginWithUsernameAndPasswordCallback;
import nx.remote.grammars.WhenCommitted;
import nx.remote.messages.login.v01.LoginWithSessionIdMessageData;
import nx.remote.messages.login.v01.LoginWithUsernameAndPasswordMessageData;
import nx.remote.messages.login.v01.RegisterUserMessageData;

public class NxRemote {
	public interface CommitAll {
		void and(WhenCommitted cb);
	}

	public static void seed(RemoteConnection c, String seedType, SeedCallback cb) {
		c.server.seed(c, seedType, cb);
	}

	public static void registerUser(RemoteConnection c, RegisterUserMessageData m, RegisterUserCallback cb) {
		c.server.registerUser(c, m, cb);
	}

	public static void loginUser(RemoteConnection c, LoginWithUsernameAndPasswordMessageData m, UserLoginWithUsernameAndPasswordCallback cb) {
		c.server.loginUser(c, m, cb);
	}

	public static void loginUser(RemoteConnection c, LoginWithSessionIdMessageData m, UserLoginWithSessionIdCallback cb) {
		c.server.loginUser(c, m, cb);
	}

	public static CommitAll commitAll(Client client) {
		RemoteConnection c = client.getRemoteConnection();
		return cb -> c.server.commitAll(c, cb);
	}
}
