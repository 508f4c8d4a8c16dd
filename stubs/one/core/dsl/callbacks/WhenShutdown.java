// Stand-in for the one.core DSL API: callback for a shutdown.
package one.core.dsl.callbacks;

public interface WhenShutdown {
	void thenDo();

	void onFailure(Throwable t);
}
