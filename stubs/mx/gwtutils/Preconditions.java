// Stand-in for the GWT utilities library: precondition checks.
package mx.gwtutils;

public class Preconditions {
	public static void checkState(boolean state, String message) {
		if (!state) {
			throw new IllegalStateException(message);
		}
	}

	public static void checkNotNull(Object object) {
		checkNotNull(object, null);
	}

	public static void checkNotNull(Object object, String message) {
		if (object == null) {
			throw new NullPointerException(message);
		}
	}
}
