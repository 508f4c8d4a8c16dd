// Stand-in for the one.core DSL API: shared helpers.
package one.core.utils;

public class CommonUtils {
	public static String checkForMaybe(String identifier) {
		return identifier == null || identifier.isEmpty() ? null : identifier;
	}
}
