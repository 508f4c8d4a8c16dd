/*
 * Checks that child selection keeps append order and that a type filter keeps only the matching
 * values.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SelectTest extends DslTestBase {

	@Test
	public void childrenInOrderNarrowedToAType() {
		one.append("a").to(root).in(owner);
		one.append(2).to(root).in(owner);
		one.append("b").to(root).in(owner);
		load(other, root, false, secret);

		final String uri = root.getId();
		// URIs follow append order: "a" at /1, 2 at /2 and "b" at /3.
		assertEquals(Arrays.asList(uri + "/1", uri + "/2", uri + "/3"), one.selectFrom(root).allChildren().in(other));
		assertEquals(Arrays.asList(uri + "/1", uri + "/2", uri + "/3"), one.selectFrom(root).allChildrenFast().in(other));

		one.selectFrom(root).theChildren().ofType(String.class).in(other).and(outcome());
		assertEquals(Arrays.asList("a", "b"), answer("thenDo"));
		// The 2 is an Integer, so no child is a Double and the answer is an empty list.
		one.selectFrom(root).theChildren().ofType(Double.class).in(other).and(outcome());
		assertEquals(Collections.emptyList(), answer("thenDo"));
	}
}
