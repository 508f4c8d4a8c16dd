package one.engine.nx.internal;

import java.util.LinkedList;

/**
 * Runs the callbacks of one client in the order they were scheduled, one at a time. A callback
 * scheduled while another runs waits until that one has returned.
 */
public class CallbackSequencer {

	private final LinkedList<Runnable> queue = new LinkedList<Runnable>();

	private boolean running = false;

	public synchronized void scheduleCallback(final Runnable callback) {
		queue.add(callback);
	}

	/**
	 * Runs queued callbacks on the calling thread until none are left. If a callback is already
	 * running, it returns at once and the running loop picks up new ones.
	 */
	public void testIfCallbackPossible() {
		while (true) {
			final Runnable next;
			synchronized (this) {
				if (running || queue.isEmpty()) {
					return;
				}
				running = true;
				// The callback is taken under the lock but run outside it, so it can schedule more
				// callbacks.
				next = queue.removeFirst();
			}
			// The flag is reset even when a callback throws. The exception then ends the loop, and
			// the rest wait for the next call.
			try {
				next.run();
			} finally {
				synchronized (this) {
					running = false;
				}
			}
		}
	}
}
