// Stand-in for the one.core DSL API: a running node monitor.
package one.core.domain;

public interface OneMonitor {
	void stop();
}
