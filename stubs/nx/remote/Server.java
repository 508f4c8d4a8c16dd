// Stand-in for the nx server: the in-process remote server.
package nx.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import nx.auth.v01.Token;
import nx.auth.v01.Token.Authorization;
import nx.auth.v01.TokenWithSecret;
import nx.core.Addressable;
import nx.core.Network;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.grammars.RegisterUserCallback;
import nx.remote.grammars.SeedCallback;
import nx.remote.grammars.UserLoginWithSessionIdCallback;
import nx.remote.grammars.UserLoginWithUsernameAndPasswordCallback;
import nx.remote.grammars.WhenCommitted;
import nx.remote.grammars.WithSeedSuccess;
import nx.remote.messages.login.results.LoginResult;
import nx.remote.messages.login.v01.LoginWithSessionIdMessageData;
import nx.remote.messages.login.v01.LoginWithUsernameAndPasswordMessageData;
import nx.remote.messages.login.v01.RegisterUserMessageData;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.LoadCallback;
import nx.sync.connections.ClearVersionsCallback;
import nx.sync.grammars.CommittedCallback;
import nx.versions.nodes.v01.ChainedVersionData;

public class Server {
	protected final Network network = new Network(null);
	protected final Map<String, String> rootSecrets = new HashMap<>();
	protected final Map<String, String> passwords = new HashMap<>();
	protected final Map<String, LoginResult> users = new HashMap<>();
	protected final Map<String, LoginResult> sessions = new HashMap<>();

	protected boolean closed(RemoteConnection c, Consumer<Throwable> onFailure) {
		if (c.closed) {
			onFailure.accept(new IllegalStateException("Connection closed"));
		}
		return c.closed;
	}

	protected String newRoot(Object value) {
		String uri = "local-server:" + (rootSecrets.size() + 1);
		rootSecrets.put(uri, UUID.randomUUID().toString());
		network.values.put(uri, value);
		return uri;
	}

	protected static String parentOf(String uri) {
		int i = uri.lastIndexOf('/');
		return i < 0 ? null : uri.substring(0, i);
	}

	protected boolean allowed(RemoteConnection c, String uri, boolean write) {
		Set<String> mine = new HashSet<>();
		for (String u = uri; u != null; u = parentOf(u)) {
			mine.add(c.secrets.get(u));
		}
		mine.remove(null);
		for (String u = uri; u != null; u = parentOf(u)) {
			if (mine.contains(rootSecrets.get(u))) {
				return true;
			}
			for (String child : network.children.getOrDefault(u, new ArrayList<>())) {
				Object v = network.values.get(child);
				if (!(v instanceof Token)) {
					continue;
				}
				Authorization a = ((Token) v).getAuthorization();
				if (v instanceof TokenWithSecret ? mine.contains(((TokenWithSecret) v).getSecret())
						&& (a == Authorization.READWRITE || (a == Authorization.WRITEONLY) == write) : !write) {
					return true;
				}
			}
		}
		return false;
	}

	public synchronized void process(RemoteConnection c, IsModifiying<?> s, ChainedVersionData local, CommittedCallback cb) {
		if (closed(c, cb::onFailure)) {
			return;
		}
		for (Addressable id : s.getModifiedNodeIds()) {
			if (!allowed(c, id.getURI(), true)) {
				cb.onUnauthorized(InvalidAuthorizationCause.NOT_AUTHORIZED, "Not authorized to write [" + id.getURI() + "].");
				return;
			}
		}
		ChainedVersionData version = new ChainedVersionData(s);
		ValidationMessage message = s.apply(network, version);
		if (message != null) {
			cb.onImpossible(local, message);
		} else {
			cb.onSuccessfullyCommitted(local, new Reference<ChainedVersionData>(UUID.randomUUID().toString()));
		}
	}

	public synchronized void load(RemoteConnection c, String uri, Network into, LoadCallback cb) {
		if (closed(c, cb::onFailure)) {
			return;
		}
		if (!network.isDefined(uri)) {
			cb.onUndefined();
		} else if (!allowed(c, uri, false)) {
			cb.onUnauthorized(InvalidAuthorizationCause.NOT_AUTHORIZED, "Not authorized to read [" + uri + "].");
		} else {
			into.copy(network, uri);
			cb.onLoaded();
		}
	}

	public synchronized void clearVersions(RemoteConnection c, String uri, int keep, ClearVersionsCallback cb) {
		if (closed(c, cb::onFailure)) {
			return;
		}
		if (allowed(c, uri, true)) {
			cb.onSuccess(network.clearVersions(uri, keep));
		} else {
			cb.onUnauthorized(InvalidAuthorizationCause.NOT_AUTHORIZED, "Not authorized to write [" + uri + "].");
		}
	}

	public synchronized void commitAll(RemoteConnection c, WhenCommitted cb) {
		if (!closed(c, cb::onFailure)) {
			cb.thenDo();
		}
	}

	public synchronized void seed(RemoteConnection c, String seedType, SeedCallback cb) {
		if (!closed(c, cb::onFailure)) {
			String uri = newRoot(seedType);
			cb.thenDo(new WithSeedSuccess(new TokenWithSecret(rootSecrets.get(uri), Authorization.READWRITE, uri)));
		}
	}

	public synchronized void registerUser(RemoteConnection c, RegisterUserMessageData m, RegisterUserCallback cb) {
		String key = m.applicationUri + " " + m.email;
		if (closed(c, cb::onFailure)) {
			return;
		}
		if (users.containsKey(key)) {
			cb.onUserAlreadyRegistered();
			return;
		}
		String uri = newRoot(m.email);
		LoginResult r = new LoginResult(uri, rootSecrets.get(uri), UUID.randomUUID().toString(), m.email);
		users.put(key, r);
		passwords.put(key, m.passwordHash);
		sessions.put(r.getSessionToken(), r);
		cb.onUserRegistered(r);
	}

	public synchronized void loginUser(RemoteConnection c, LoginWithUsernameAndPasswordMessageData m, UserLoginWithUsernameAndPasswordCallback cb) {
		String key = m.applicationUri + " " + m.email;
		if (closed(c, cb::onFailure)) {
			return;
		}
		if (!users.containsKey(key)) {
			cb.onUserNotRegisteredForApplication();
		} else if (!passwords.get(key).equals(m.password)) {
			cb.onWrongDetails();
		} else {
			cb.onLoginSuccessful(users.get(key));
		}
	}

	public synchronized void loginUser(RemoteConnection c, LoginWithSessionIdMessageData m, UserLoginWithSessionIdCallback cb) {
		if (closed(c, cb::onFailure)) {
			return;
		}
		if (sessions.containsKey(m.sessionId)) {
			cb.onLoginSuccessful(sessions.get(m.sessionId));
		} else {
			cb.onInvalidSessionId();
		}
	}
}
