package com.ixsarix.core;

/**
 * A lockout countdown: every tick interval it reports the seconds still left, and when the time
 * is up it reports the value it was given. cancel() stops it without a final report.
 */
public class CountdownTimer extends TimeoutThread {

    /**
     * @param durationMs     total time of the countdown
     * @param finalValue     value handed to onFinish
     * @param tickSeconds    seconds between two ticks
     */
    public CountdownTimer(final long durationMs, int finalValue, final int tickSeconds,
                          final TimeoutThread.TickListener tickListener,
                          final TimeoutThread.FinishListener finishListener) {
        super(durationMs, finalValue, tickSeconds,
                tickListener == null ? null : tick -> tickListener.onTick(
                        (int) ((durationMs - tick * (tickSeconds * 1000L)) / 1000L)),
                finishListener == null ? null : finishListener::onFinish);
    }
}
