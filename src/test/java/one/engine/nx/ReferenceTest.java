/*
 * Checks that reference and dereference map between nodes and their URIs, that newNode builds
 * values and references without a client, and that wrap turns nx objects into the engine's types.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import nx.auth.NxAuth;
import nx.core.Nx;
import one.core.nodes.OneToken;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public class ReferenceTest extends DslTestBase {

	@Test
	public void referencesPointAtNodesAndDereferenceToThem() {
		// at sets the URI directly, with no client involved.
		final OneValue<String> value = one.newNode("v").at("some:uri");
		assertEquals("some:uri", value.getId());
		assertEquals("v", value.getValue());
		assertEquals("some:uri", one.reference(value).getId());
		assertEquals("some:uri", one.reference("some:uri").getId());
		assertEquals("some:uri", one.newNode("some:uri").asReference().getId());
		try {
			// A bare Object is refused with IllegalArgumentException.
			one.newNode(new Object()).at("some:uri");
			fail();
		} catch (final IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("This engine accepts only values"));
		}

		// A plain object is kept as the same instance and, as the first child, sits at root/1.
		final Object plain = one.append(new StringBuilder("plain")).to(root).in(owner);
		final OneTypedReference<Object> plainReference = one.reference(plain).in(owner);
		assertEquals(root.getId() + "/1", plainReference.getId());
		assertSame(plain, one.dereference(plainReference).in(owner));

		final Object addressed = one.<Object> append("a").to(root).atAddress("a").in(owner);
		assertSame(addressed, one.dereference(one.reference(root.getId() + "/a")).in(owner));

		// Appending a reference adds a link: the child of addressed dereferences to plain itself.
		one.append(plainReference).to(addressed).in(owner);
		final String link = one.selectFrom(addressed).allChildren().in(owner).get(0);
		assertSame(plain, one.dereference(one.reference(link)).in(owner));

		// wrap converts nx references and tokens and returns other objects unchanged.
		assertEquals("u", ((OneTypedReference<?>) one.wrap(Nx.reference("u"))).getId());
		assertTrue(one.wrap(NxAuth.newAllowPublicReadToken()) instanceof OneToken);
		assertSame(plain, one.wrap(plain));
	}
}
