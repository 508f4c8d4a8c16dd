// Stand-in for the one.core DSL API: runs repeated background tasks.
package one.core.domain;

import java.util.Timer;
import java.util.TimerTask;
import one.core.OneEngine;

public class BackgroundEventManager {
	private Timer timer;

	public BackgroundEventManager(OneEngine engine) {
	}

	public synchronized void schedule(TimerTask task, int intervalMs) {
		if (timer == null) {
			timer = new Timer(true);
		}
		timer.schedule(task, intervalMs, intervalMs);
	}
}
