/*
 * Rate-limits repeated attempts: ready() lets the first call through at once, then lets each later
 * call through only after the next of the 1, 3, 5 and 10 second intervals has passed since the
 * last allowed call. It refuses every call after the fourth timed one, and reset() goes back to
 * the first interval.
 */
package com.telteno.ufo.scanner;

public final class BackoffTimer {

    private static final long[] INTERVALS_MS = {1000, 3000, 5000, 10000};
    private long lastTime = 0;
    private int attempt = -1;
    private boolean started = false;
    private long[] intervals = INTERVALS_MS;

    public final void reset() {
        attempt = 0;
    }

    public final boolean ready() {
        final long now = System.currentTimeMillis();
        final long diff = now - lastTime;
        if (attempt < 0) {
            lastTime = now;
            attempt++;
            return true;
        } else if (attempt >= intervals.length) {
            return false;
        } else if (diff < intervals[attempt]) {
            return false;
        } else {
            lastTime = now;
            attempt++;
            return true;
        }
    }
}
