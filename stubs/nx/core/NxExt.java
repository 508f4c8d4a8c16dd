// Stand-in for the nx node network: the debug switch.
package nx.core;

public class NxExt {
	private static boolean debug;

	public static void enableDebug() {
		debug = true;
	}

	public static boolean debugEnabled() {
		return debug;
	}
}
