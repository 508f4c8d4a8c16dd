/*
 * Checks that the other client sees the owner's writes only after a load or reload, and which URIs
 * appends and inserts get, with unsafe calls throwing and safe ones naming the cause to
 * onImpossible.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import one.core.domain.OneClient;
import one.core.nodes.OneValue;

public class LoadAndAppendTest extends DslTestBase {

	@Test
	public void loadAnswersFromTheClientAndReloadFromTheServer() {
		one.append("first").to(root).in(owner);
		assertFalse(one.isLoaded(root).in(other));
		// With the secret the load answers thenDo and copies the owner's one child, root/1.
		one.load(root.getId()).withSecret(secret).in(other).and(outcome());
		answer("thenDo");
		assertTrue(one.isLoaded(root).in(other));
		assertEquals(Arrays.asList(root.getId() + "/1"), children(other, root));

		one.append("second").to(root).in(owner);
		// clone answers from the other client's old copy, which lacks "second", so it still counts
		// one child.
		one.clone(root).in(other).and(outcome());
		assertEquals(1, children(other, root).size());
		// reload asks the server again and now sees both children.
		one.reload(root.getId()).in(other).and(outcome());
		answer("thenDo");
		assertEquals(2, children(other, root).size());

		one.load(root.getId() + "/unknown").in(other).and(outcome());
		answer("onUndefined");
	}

	@Test
	public void appendAndInsertAtAddressesAndIndexes() {
		assertEquals("v", one.append("v").to(root).in(owner));
		final OneValue<?> named = (OneValue<?>) one.<Object> append("n").to(root).atStrictAddress("name").in(owner);
		assertEquals(root.getId() + "/name", named.getId());
		try {
			one.append("n").to(root).atStrictAddress("name").in(owner);
			fail();
		} catch (final IllegalStateException expected) {
		}
		one.appendSafe("n").to(root).atStrictAddress("name").in(owner).and(outcome());
		assertEquals("nodewithaddressalreadydefined", answer("onImpossible"));
		// A plain address that is taken gets a number: "name" is already used, so the node lands
		// at root/name1.
		assertEquals(root.getId() + "/name1", ((OneValue<?>) one.<Object> append("n").to(root).atAddress("name").in(owner)).getId());

		one.insert("i").to(root).atIndex(0).in(owner);
		// The root has four children here (v, name, name1 and i), so index 9 is past the end.
		one.insertSafe("j").to(root).atIndex(9).in(owner).and(outcome());
		assertEquals("indexoutofbounds", answer("onImpossible"));

		one.appendSafe("s").to(root).withSecret(secret).in(other).and(outcome());
		// Its first try takes the number 1, which the owner's client took on the server.
		assertEquals(root.getId() + "/3", answer("thenDo"));
		// Child order puts the inserted "i" first, then the appends in the order they were made.
		load(other, root, true, null);
		assertEquals(Arrays.asList("i", "v", "n", "n", "s"), values(other));
	}

	@Test
	public void safeAppendRetriesAnAddressTakenOnTheServer() {
		load(other, root, false, secret);
		one.append("mine").to(root).atAddress("x").in(owner);
		// The other client loaded before x was taken, so the clash shows up only on the server and
		// the retry ends at root/x1.
		one.appendSafe("yours").to(root).atAddress("x").in(other).and(outcome());
		assertEquals(root.getId() + "/x1", answer("thenDo"));
	}

	/**
	 * Returns the values of the root's children in child order as this client sees them,
	 * unwrapping OneValue nodes to their content.
	 */
	private List<Object> values(final OneClient client) {
		final List<Object> values = new ArrayList<Object>();
		for (final String child : children(client, root)) {
			final Object value = one.dereference(one.reference(child)).in(client);
			values.add(value instanceof OneValue ? ((OneValue<?>) value).getValue() : value);
		}
		return values;
	}
}
