package com.zenrivio.mcs.util;

/**
 * A counter that threads can block on until it drops back to zero. All changes happen under the
 * object's monitor.
 */
public class ZeroWaitingCounter {
	private volatile int value = 0;

	/**
	 * Waits until value becomes zero.
	 */
	public void waitForZero() throws InterruptedException {
		waitForZero(0);
	}

	/**
	 * Waits until value becomes zero.
	 *
	 * @param timeout
	 *            Maximum waiting period in milliseconds. 0 indicates infinite waiting.
	 */
	public synchronized void waitForZero(final long timeout) throws InterruptedException {
		// With a positive timeout and a nonzero count, a helper thread interrupts the waiter after
		// the timeout. wait() then throws InterruptedException, which is rethrown unchecked. A
		// timeout of 0 or less waits with no limit.
		Thread wakeUp = null;

		try {
			if (value > 0 && timeout > 0) {
				final Thread waitingThread = Thread.currentThread();
				wakeUp = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(timeout);
							waitingThread.interrupt();
						} catch (Exception e) {
							// Ignore
						}
					}
				});

				wakeUp.start();
			}

			// The loop re-checks the count after each wakeup, because notifyAll also wakes waiters
			// whose count is still above zero.
			while (value > 0) {
				wait();
			}

			if (wakeUp != null) {
				// Stops the helper's sleep so it does not interrupt this thread later, after the
				// wait has already ended.
				wakeUp.interrupt();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decrements the value and wakes up all waiting threads.
	 */
	public synchronized void decrement() {
		// Decrementing at zero throws, so the count never goes negative.
		if (value <= 0) {
			throw new IllegalStateException("The 'value' is invalid.");
		}

		value--;

		notifyAll();
	}

	/**
	 * Increments the value.
	 */
	public synchronized void increment() {
		value++;
	}

	/**
	 * Returns the value.
	 *
	 * @return value of the counter.
	 */
	public synchronized int value() {
		return value;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
