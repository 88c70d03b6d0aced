package com.zenrivio.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer that calls onTick every {@code interval} ms on the main thread from start() until
 * stop(). onStart and each onTick may change the next delay through their Tick; onStop runs once
 * when a running timer stops. While stopped the timer counts as paused.
 */
public abstract class RepeatingTimer {

    /** The delay before the next tick, which onStart/onTick may change. */
    public static final class Tick {
        private long nextDelay;

        Tick(long delay) {
            nextDelay = delay;
        }

        public void setNextDelay(long delay) {
            nextDelay = delay;
        }

        public long getNextDelay() {
            return nextDelay;
        }
    }

    /** Default delay between ticks, in ms. */
    protected long interval = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private Tick tick;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            Tick t;
            synchronized (RepeatingTimer.this) {
                if (!running) {
                    return;
                }
                t = tick;
                t.setNextDelay(interval);
            }
            onTick(t);
            synchronized (RepeatingTimer.this) {
                if (running && t == tick) {
                    handler.postDelayed(this, Math.max(0, t.getNextDelay()));
                }
            }
        }
    };

    /** Starts the timer; does nothing when it already runs. */
    public void start() {
        Tick t;
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
            t = new Tick(interval);
            tick = t;
        }
        onStart(t);
        synchronized (this) {
            if (running && t == tick) {
                handler.postDelayed(tickRunnable, Math.max(0, t.getNextDelay()));
            }
        }
    }

    /** Stops the timer; does nothing when it is not running. */
    public void stop() {
        Tick t;
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            t = tick;
            handler.removeCallbacks(tickRunnable);
        }
        onStop(t);
    }

    /** True while the timer is not running. */
    public synchronized boolean isPaused() {
        return !running;
    }

    protected abstract void onStart(Tick tick);

    protected abstract void onTick(Tick tick);

    protected abstract void onStop(Tick tick);
}
