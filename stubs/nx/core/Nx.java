// Stand-in for the nx node network: queries against a client's network.
package nx.core;

import nx.client.Client;
import nx.core.nodes.v01.Reference;

public final class Nx {
	public interface Query {
		Object in(Client client);
	}

	private Reference<?> ref;

	public static Nx get() {
		return new Nx();
	}

	public static Nx test() {
		return new Nx();
	}

	public Query uriOf(Object node) {
		return c -> c.getNetwork().uriOf(node);
	}

	public Nx ifNode(Reference<?> ref) {
		this.ref = ref;
		return this;
	}

	public Query isDefined() {
		return c -> c.getNetwork().isDefined(ref.getURI());
	}

	public static <T> Reference<T> reference(String uri) {
		return new Reference<T>(uri);
	}

	public static Query reference(Object node) {
		return c -> node instanceof Reference ? node : new Reference<Object>(c.getNetwork().uriOf(node));
	}
}
