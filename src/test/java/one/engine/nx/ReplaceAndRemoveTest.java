/*
 * Checks that replace and remove reach the server, and that on a missing node, or a node that is
 * no longer a child, the safe forms report the cause while the plain forms throw.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import one.core.nodes.OneValue;

public class ReplaceAndRemoveTest extends DslTestBase {

	@Test
	public void replacedValueReachesTheServer() {
		final OneValue<?> node = (OneValue<?>) one.<Object> append("old").to(root).atAddress("a").in(owner);
		one.replace(node).with("new").in(owner);
		assertEquals("new", one.dereference(one.reference(node)).in(owner));
		// The other client loads after the replace and reads the new value from the server.
		load(other, root, false, secret);
		assertEquals("new", one.dereference(one.reference(node)).in(other));

		one.replaceSafe(node).with("newer").in(owner).and(outcome());
		assertEquals(node.getId(), answer("thenDo"));
		// root/b was never created, so replaceSafe reports nodenotdefined.
		one.replaceSafe(one.reference(root.getId() + "/b")).with("x").in(owner).and(outcome());
		assertEquals("nodenotdefined", answer("onImpossible"));
		try {
			one.replace(one.reference(root.getId() + "/b")).with("x").in(owner);
			fail();
		} catch (final IllegalStateException expected) {
		}
	}

	@Test
	public void removedNodeLeavesItsParent() {
		final Object node = one.<Object> append("v").to(root).atAddress("a").in(owner);
		one.remove(node).fromNode(root).in(owner);
		assertFalse(children(owner, root).contains(root.getId() + "/a"));
		load(other, root, false, secret);
		assertFalse(children(other, root).contains(root.getId() + "/a"));

		// The node is already gone from root, so removing it again reports nodenotchild.
		one.removeSafe(node).fromNode(root).in(owner).and(outcome());
		assertEquals("nodenotchild", answer("onImpossible"));
		try {
			one.remove(node).fromNode(root).in(owner);
			fail();
		} catch (final IllegalStateException expected) {
		}
	}
}
