// Stand-in for the nx node network: a statement that changes the network.
package nx.core.statements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.versions.nodes.v01.ChainedVersionData;

public class IsModifiying<T> extends AbstractNetworkStatement<ChainedVersionData, Network> {
	protected final int kind;
	protected Object node;
	protected Reference<?> parent;
	protected int index;
	protected Object value;
	protected String uri;

	public IsModifiying(int kind) {
		this.kind = kind;
	}

	public IsModifiying<T> node(Object node) {
		this.node = node;
		return this;
	}

	public IsModifiying<T> to(Reference<?> parent) {
		this.parent = parent;
		return this;
	}

	public IsModifiying<T> atIndex(int index) {
		this.index = index;
		return this;
	}

	public IsModifiying<T> from(Reference<?> parent) {
		this.parent = parent;
		return this;
	}

	public IsModifiying<T> with(Object value) {
		this.value = value;
		return this;
	}

	public List<Object> getNewNodes() {
		if (kind > 1) {
			return Collections.emptyList();
		}
		return Collections.singletonList(node instanceof Addressable ? node : new Reference<Object>(uri));
	}

	public List<Addressable> getModifiedNodeIds() {
		return Collections.singletonList(kind == 3 ? (Addressable) node : parent);
	}

	public ValidationMessage apply(Network network, ChainedVersionData version) {
		String p = kind == 3 ? null : parent.getURI();
		List<String> list = network.children.get(p);
		int size = list == null ? 0 : list.size();
		String cause = null;
		if (kind < 2) {
			if (node instanceof Addressable) {
				uri = ((Addressable) node).getURI();
			}
			for (int n = 1; uri == null; n++) {
				if (!network.isDefined(p + "/" + n)) {
					uri = p + "/" + n;
				}
			}
			if (!(node instanceof Reference) && network.isDefined(uri)) {
				cause = "nodewithaddressalreadydefined";
			} else if (kind == 1 && (index < 0 || index > size)) {
				cause = "indexoutofbounds";
			}
		} else if (kind == 2 && (list == null || !list.contains(((Addressable) node).getURI()))) {
			cause = "nodenotchild";
		} else if (kind == 3 && !network.isDefined(((Addressable) node).getURI())) {
			cause = "nodenotdefined";
		}
		if (cause != null) {
			return new ValidationMessage(cause);
		}
		if (kind < 2) {
			if (!(node instanceof Reference)) {
				network.values.put(uri, node);
			}
			list = network.children.computeIfAbsent(p, k -> new ArrayList<>());
			list.add(kind == 1 ? index : size, uri);
		} else if (kind == 2) {
			list.remove(((Addressable) node).getURI());
		} else {
			network.values.put(((Addressable) node).getURI(), value);
		}
		for (Addressable id : getModifiedNodeIds()) {
			network.versions.computeIfAbsent(id.getURI(), k -> new ArrayList<>()).add(version);
		}
		return null;
	}
}
