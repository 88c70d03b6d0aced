/*
 * Waits through a list of delays, 5 and 10 seconds by default, using one delay per awaitNext()
 * call. A pending delay set with setPendingSeconds() is used first and does not use up a delay.
 * Each wait is a timed await on a two-party barrier, so a cancel() from another thread breaks the
 * wait early and awaitNext() returns false.
 */
package com.telteno.ufo.scanner;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Retry timer simply waits given set of times and then stops.
 */
public final class RetryTimer {

    private static final int[] DELAYS_MS = { 5 * 1000, 10 * 1000 };

    private final int[] delays;
    private final CyclicBarrier barrier;
    private int remaining;
    private long pendingMs;

    public RetryTimer() {
        this.delays = DELAYS_MS.clone();
        barrier = new CyclicBarrier(2);
        barrier.reset();
        remaining = this.delays.length;
    }

    public RetryTimer(int[] delays) {
        this.delays = delays;
        barrier = new CyclicBarrier(2);
        barrier.reset();
        remaining = this.delays.length;
    }

    public final boolean hasPending() {
        return remaining > 0 || pendingMs > 0;
    }

    public final void setDelay(int delayMs) {
        // Replaces the delay that the next call will use, capped at 60000 ms; with both default
        // delays left, setDelay(90000) sets the first one to 60000.
        if (delayMs > 0 && remaining > 0)
            this.delays[this.delays.length - remaining] = delayMs > 60000 ? 60000 : delayMs;
    }

    public final void setPendingSeconds(long seconds) {
        // Values above 60 seconds are capped at 60000 ms, so 5 gives 5000; zero or a negative
        // value leaves nothing pending.
        this.pendingMs = seconds > 60 ? 60000 : seconds * 1000;
    }

    public final boolean awaitNext() {

        if (remaining <= 0 && pendingMs <= 0)
            return false;

        long delay = pendingMs;
        // A delay from the list is used up only when nothing is pending; with two delays left the
        // call waits the first and leaves one.
        if (pendingMs <= 0) {
            delay = this.delays[this.delays.length - remaining];
            remaining--;
        }
        boolean interrupted = false;
        try {
            barrier.await(delay, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | BrokenBarrierException e) {
            interrupted = true;
        } catch (TimeoutException e) {
            // A timeout is the normal end of a wait. It breaks the barrier, and the reset makes
            // the barrier usable again for the next call.
            barrier.reset();
        }
        // A pending delay is used by the call that waits on it, even when that wait was broken
        // early.
        pendingMs = 0;
        return !interrupted;
    }

    public final void cancel() {
        barrier.reset();
    }

    public final void restart() {
        barrier.reset();
        remaining = this.delays.length;
    }
}
