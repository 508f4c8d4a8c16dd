/*
 * Holds a serializable value together with the one address that serves as both its id and its URI.
 */
package one.engine.nx.nodes.v01;

import java.io.Serializable;

import nx.core.Addressable;

import one.core.nodes.OneValue;

/**
 * A value that lives at an address of its own.
 */
public class OneValueData<V> implements OneValue<V>, Addressable, Serializable {

	private final String address;
	private final Serializable value;

	public OneValueData(final String address, final Serializable value) {
		this.address = address;
		this.value = value;
	}

	@Override
	public String getId() {
		return address;
	}

	@Override
	public String getURI() {
		return address;
	}

	@SuppressWarnings("unchecked")
	@Override
	public V getValue() {
		// The cast is unchecked, so a wrong V shows up as a ClassCastException where the caller
		// uses the value.
		return (V) value;
	}
}
