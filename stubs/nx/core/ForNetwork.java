// Stand-in for the nx node network: the statement factory.
package nx.core;

import nx.core.statements.IsModifiying;

public class ForNetwork {
	public static <T> IsModifiying<T> append() {
		return new IsModifiying<T>(0);
	}

	public static <T> IsModifiying<T> insert() {
		return new IsModifiying<T>(1);
	}

	public static <T> IsModifiying<T> remove() {
		return new IsModifiying<T>(2);
	}

	public static <T> IsModifiying<T> replace() {
		return new IsModifiying<T>(3);
	}
}
