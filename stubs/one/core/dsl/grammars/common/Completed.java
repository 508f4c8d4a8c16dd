// Stand-in for the one.core DSL API: the result of an operation without a value.
package one.core.dsl.grammars.common;

public final class Completed {
	public static final Completed INSTANCE = new Completed();

	private Completed() {
	}
}
