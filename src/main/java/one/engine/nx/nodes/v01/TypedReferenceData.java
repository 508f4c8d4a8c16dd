package one.engine.nx.nodes.v01;

import nx.core.nodes.v01.Reference;

import one.core.nodes.OneTypedReference;

/**
 * A reference to the node at a URI, as nx knows it and as the DSL hands it out.
 */
public class TypedReferenceData<T> extends Reference<T> implements OneTypedReference<T> {

	public TypedReferenceData(final String uri) {
		super(uri);
	}

	@Override
	public String getId() {
		// The id is the URI, so getId and getURI give the same string.
		return getURI();
	}
}
