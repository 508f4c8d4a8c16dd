// Stand-in for the async flow library: a latch that waits for n callbacks.
package de.mxro.async.flow;

public abstract class CallbackLatch {
	private final int n;
	private int count;

	public CallbackLatch(int n) {
		this.n = n;
	}

	public abstract void onCompleted();

	public abstract void onFailed(Throwable t);

	public void registerSuccess() {
		synchronized (this) {
			if (++count != n) {
				return;
			}
		}
		onCompleted();
	}

	public void registerFail(Throwable t) {
		onFailed(t);
	}
}
