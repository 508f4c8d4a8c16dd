package one.engine.nx.nodes.v01;

/**
 * A reference whose target type is not known.
 */
public class ReferenceData extends TypedReferenceData<Object> {

	/**
	 * Wrappers makes these from nx references.
	 */
	public ReferenceData(final String uri) {
		super(uri);
	}
}
