// Stand-in for the nx node network: URI helpers.
package nx.core.utils;

public class NxUtils {
	public static String getChildUriFromRelativeUri(String parentUri, String relativeUri) {
		return parentUri + "/" + relativeUri;
	}
}
