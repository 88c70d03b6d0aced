package com.ixsarix.core;

/**
 * Counts down a duration on its own thread: every tick interval it reports the tick number, and
 * when the duration has passed it reports the final value it was given. cancel() stops it
 * without a final report.
 */
public class TimeoutThread extends Thread {

    /** Told by a CountdownTimer, with the value it was given, when its time is up. */
    public interface FinishListener {
        void onFinish(int counter);
    }

    /** Told by a CountdownTimer of the seconds left at each tick. */
    public interface TickListener {
        void onTick(int remainingSecs);
    }

    public interface NextTickListener {
        void onNextTick(int currentTick);
    }

    public interface FinalTickListener {
        void onFinalTick(int finalAttempt);
    }

    /** Told, with the exit status given to the thread, when the time is up. */
    public interface TimeoutListener {
        void onTimeoutExit(int exitStatus);
    }

    /** Told of each second that passes, by its number. */
    public interface ProgressListener {
        void onTimeoutProgress(int value);
    }

    /**
     * Told by a state timer: the seconds left while it runs, and the state whose time ran out.
     */
    public interface Listener {
        void onTimeLeft(int secondsLeft);

        void onStateTimeout(int state);
    }

    private final long durationMs;
    private final int finalValue;
    private final long tickMs;
    private final NextTickListener nextTickListener;
    private final FinalTickListener finalTickListener;
    private volatile boolean cancelled = false;

    /**
     * @param durationMs   total time before the final tick
     * @param finalValue   value handed to onFinalTick
     * @param tickSeconds  seconds between two ticks
     */
    public TimeoutThread(long durationMs, int finalValue, int tickSeconds,
                         NextTickListener nextTickListener, FinalTickListener finalTickListener) {
        this.durationMs = durationMs;
        this.finalValue = finalValue;
        this.tickMs = tickSeconds * 1000L;
        this.nextTickListener = nextTickListener;
        this.finalTickListener = finalTickListener;
    }

    /**
     * Counts down in one-second ticks.
     *
     * @param exitStatus value handed to onTimeoutExit
     */
    public TimeoutThread(long durationMs, int exitStatus, final TimeoutListener timeoutListener,
                         final ProgressListener progressListener) {
        this(durationMs, exitStatus, 1,
                progressListener == null ? null : progressListener::onTimeoutProgress,
                timeoutListener == null ? null : timeoutListener::onTimeoutExit);
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        long remaining = durationMs;
        int tick = 0;
        try {
            while (remaining > 0) {
                long sleep = Math.min(tickMs, remaining);
                Thread.sleep(sleep);
                remaining -= sleep;
                if (cancelled) return;
                if (remaining > 0 && nextTickListener != null) {
                    nextTickListener.onNextTick(++tick);
                }
            }
        } catch (InterruptedException e) {
            return;
        }
        if (!cancelled && finalTickListener != null) {
            finalTickListener.onFinalTick(finalValue);
        }
    }
}
