/*
 * Checks the tokens that newNode builds from a secret and the rights they grant: a read token
 * allows loading only, a read-write token also allows appending, and a public read token opens its
 * node to any client.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import nx.auth.v01.Token.Authorization;
import nx.auth.v01.TokenWithSecret;
import one.core.domain.OneClient;

public class TokensTest extends DslTestBase {

	@Test
	public void tokensCarrySecretAuthorizationAndNode() {
		// A read token keeps the secret it was built from and names no node.
		final TokenWithSecret read = (TokenWithSecret) one.newNode("s").asReadToken();
		assertEquals("s", read.getSecret());
		assertEquals(Authorization.READONLY, read.getAuthorization());
		assertNull(read.getIdentifier());
		assertEquals(Authorization.WRITEONLY, ((TokenWithSecret) one.newNode("s").asWriteToken()).getAuthorization());
		final TokenWithSecret forNode = (TokenWithSecret) one.newNode("s").asReadWriteTokenForNode("n:1");
		assertEquals(Authorization.READWRITE, forNode.getAuthorization());
		assertEquals("n:1", forNode.getIdentifier());
		try {
			// Only a string can serve as the secret; an integer is refused.
			one.newNode(1).asReadToken();
			fail();
		} catch (final IllegalArgumentException expected) {
		}
	}

	@Test
	public void secretsGrantWhatTheirTokensAllow() {
		// With no token appended yet, the other client can neither load nor append.
		assertEquals("onUnauthorized", load(other, root, false, null));
		assertEquals("onUnauthorized", appendSafe(other));

		one.append(one.newNode("read").asReadToken()).to(root).in(owner);
		// The read token's secret allows loading, but appending stays unauthorized.
		assertEquals("thenDo", load(other, root, true, "read"));
		assertEquals("onUnauthorized", appendSafe(other));

		one.append(one.newNode("both").asReadWriteToken()).to(root).in(owner);
		assertEquals("thenDo", load(other, root, true, "both"));
		assertEquals("thenDo", appendSafe(other));

		final Object open = one.<Object> append("open").to(root).atAddress("open").in(owner);
		one.append(one.newNode().asPublicReadToken()).to(open).in(owner);
		final OneClient anyone = one.createClient();
		assertEquals("thenDo", load(anyone, open, false, null));
		// The public token sits under open, so it gives no access to the root above it.
		assertEquals("onUnauthorized", load(anyone, root, false, null));
	}

	private String appendSafe(final OneClient client) {
		one.appendSafe("x").to(root).in(client).and(outcome());
		return last.answer;
	}
}
