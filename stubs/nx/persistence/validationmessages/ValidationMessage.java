// Stand-in for the nx node network: why a statement is impossible.
package nx.persistence.validationmessages;

public class ValidationMessage {
	protected final String cause;

	public ValidationMessage(String cause) {
		this.cause = cause;
	}

	public String getCause() {
		return cause;
	}

	public String asMessage(Object statement) {
		return "Statement [" + statement + "] is impossible, cause: " + cause + ".";
	}
}
