/*
 * Describes a recurring eligibility window plus device conditions, and turns it into the
 * TriggerPoint for the next run. A Builder collects window timing, jitter, minimum interval and
 * the wakeup, idle, charging, battery and network requirements, then passes them to the
 * constructor. getNextTriggerPoint asks getBuilderForNext, which anchors on
 * getPreviousExecutionTime, shifts the window by the local zone offset and a random jitter, and
 * either keeps the raw window or asks TimeUtils for the next window after the anchor. All settings
 * are final, so the hash code is computed once and cached.
 */
package com.zenrivio.android.schedule;

import android.content.Context;
import android.util.Pair;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.utils.LocalRandom;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PeriodicTrigger implements ScheduleTrigger {
    private static final String TAG = "PeriodicTrigger";
    private static final long serialVersionUID = 3329513989294034301L;
    /**
     * Start of the eligible window in epoch milliseconds; toString prints it as a date.
     */
    protected final long mEligibleTiming;
    /**
     * Length of each eligible window; Long.MAX_VALUE means unbounded and prints as INFINITE.
     */
    protected final long mEligibleDuration;
    /**
     * Repeat period of the window; the Builder keeps it no shorter than the duration.
     */
    protected final long mEligiblePeriod;
    /**
     * When true, the window is shifted by the default time zone's offset at the moment of
     * computation.
     */
    protected final boolean mIsLocalTime;
    /**
     * Bound for the random delay added to the window start; zero or negative means no delay.
     */
    protected final long mRandomJitter;
    /**
     * Added to the anchor time to form the latency, and used only when the window is taken from
     * TimeUtils.getNextTimeWindow.
     */
    protected final long mMinInterval;
    protected final boolean mRequiresWakeup;
    protected final boolean mRequiresInactive;
    protected final boolean mRequiresCharging;
    protected final int mRequiredBatteryLevel;
    protected final NetworkManager.Constraint mRequiredNetwork;

    /**
     * Defaults describe an always-eligible trigger: a window starting at 0 with unbounded duration
     * and period, no jitter, no interval and no device requirements.
     */
    public static final class Builder {
        private long mEligibleTiming = 0;
        private long mEligibleDuration = Long.MAX_VALUE;
        private long mEligiblePeriod = Long.MAX_VALUE;
        private boolean mIsLocalTime = false;
        private long mRandomJitter = 0;
        private long mMinInterval = 0;
        private boolean mRequiresWakeup = false;
        private boolean mRequiresInactive = false;
        private boolean mRequiresCharging = false;
        private int mRequiredBatteryLevel = 0;
        private NetworkManager.Constraint mRequiredNetwork = null;

        public final Builder setPeriodic(long timing, long duration) {
            // Period equals duration, so the windows follow one another back to back.
            return this.setPeriodic(timing, duration, duration);
        }

        public final Builder setPeriodic(long timing, long duration, long period) {
            this.mEligibleTiming = timing;
            this.mEligibleDuration = duration;
            // Raises the period to the duration so windows cannot overlap; e.g. timing 0, duration
            // 3600000, period 1000 keeps a period of 3600000.
            this.mEligiblePeriod = Math.max(period, duration);
            return this;
        }

        public final PeriodicTrigger build() {
            PeriodicTrigger instance = new PeriodicTrigger(
                    mEligibleTiming, mEligibleDuration, mEligiblePeriod,
                    mIsLocalTime, mRandomJitter, mMinInterval,
                    mRequiresWakeup, mRequiresInactive, mRequiresCharging, mRequiredBatteryLevel, mRequiredNetwork);
            return instance;
        }

        public final Builder setBasedOnLocalTime(boolean isLocalTime) {
            this.mIsLocalTime = isLocalTime;
            return this;
        }

        public final Builder setMinInterval(long minInterval) {
            this.mMinInterval = minInterval;
            return this;
        }

        public final Builder setRandomJitter(long randomJitter) {
            this.mRandomJitter = randomJitter;
            return this;
        }

        public final Builder setRequiredBatteryLevel(int batteryLevel) {
            this.mRequiredBatteryLevel = batteryLevel;
            return this;
        }

        public final Builder setRequiredNetwork(NetworkManager.Constraint network) {
            this.mRequiredNetwork = network;
            return this;
        }

        public final Builder setRequiresCharging(boolean requires) {
            this.mRequiresCharging = requires;
            return this;
        }

        public final Builder setRequiresInactive(boolean requires) {
            this.mRequiresInactive = requires;
            return this;
        }

        public final Builder setRequiresWakeup(boolean requires) {
            this.mRequiresWakeup = requires;
            return this;
        }
    }

    /**
     * Stores the values as given; unlike Builder.setPeriodic it does not raise the period to the
     * duration.
     */
    public PeriodicTrigger(long timing, long duration, long period,
            boolean isLocalTime, long random, long minInterval,
            boolean requiresWakeup, boolean requiresInactive, boolean requiresCharging,
            int batteryLevel, NetworkManager.Constraint network) {
        this.mEligibleTiming = timing;
        this.mEligibleDuration = duration;
        this.mEligiblePeriod = period;
        this.mIsLocalTime = isLocalTime;
        this.mRandomJitter = random;
        this.mMinInterval = minInterval;
        this.mRequiresWakeup = requiresWakeup;
        this.mRequiresInactive = requiresInactive;
        this.mRequiresCharging = requiresCharging;
        this.mRequiredBatteryLevel = batteryLevel;
        this.mRequiredNetwork = network;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodicTrigger)) {
            return false;
        }

        PeriodicTrigger that = (PeriodicTrigger) obj;
        // Compares all eleven settings, the same ones hashCode mixes in.
        return this.mEligibleTiming == that.mEligibleTiming
                && this.mEligibleDuration == that.mEligibleDuration
                && this.mEligiblePeriod == that.mEligiblePeriod
                && this.mIsLocalTime == that.mIsLocalTime
                && this.mRandomJitter == that.mRandomJitter
                && this.mMinInterval == that.mMinInterval
                && this.mRequiresWakeup == that.mRequiresWakeup
                && this.mRequiresInactive == that.mRequiresInactive
                && this.mRequiresCharging == that.mRequiresCharging
                && this.mRequiredBatteryLevel == that.mRequiredBatteryLevel
                && this.mRequiredNetwork == that.mRequiredNetwork;
    }

    /**
     * Builds the timing and requirements of the next point. Example with local time off, no
     * jitter, timing 0, duration 1h, period 1d: nextBegin is 0, nextEnd 1h, and half the period is
     * 12h. If the anchor is more than 12h ahead of the wall clock, the raw window 0 to 1h
     * repeating daily is used; otherwise TimeUtils.getNextTimeWindow picks the window relative to
     * the anchor and the latency becomes the anchor plus mMinInterval.
     */
    public TriggerPoint.Builder getBuilderForNext(Context appCtxt, long current) {
        final TriggerPoint.Builder builder = new TriggerPoint.Builder();

        // check the base timing
        final long baseTiming = this.getPreviousExecutionTime(appCtxt, current);
        // Wall-clock time, distinct from the current argument; it drives both the zone offset and
        // the comparison with the anchor.
        final long currentTimeMillis = System.currentTimeMillis();
        // TimeZone.getOffset for an instant includes daylight saving, in milliseconds.
        final int offset = this.mIsLocalTime ? TimeZone.getDefault().getOffset(currentTimeMillis) : 0;
        final long nextBegin = TimeUtils.saturatedAdd(this.mEligibleTiming, offset + this.getJitter());
        // With the default unbounded duration this adds Long.MAX_VALUE to nextBegin through
        // saturatedAdd.
        final long nextEnd = TimeUtils.saturatedAdd(nextBegin, this.mEligibleDuration);
        final long nextPeriod = this.mEligiblePeriod;
        // Half the period, in the period's milliseconds.
        final long MAINTAINANCE_SECS = nextPeriod / 2;
        // True only when the anchor lies more than half a period ahead of the wall clock; with the
        // base getPreviousExecutionTime the anchor is the caller's current, so current must be far
        // in the future.
        if (baseTiming - currentTimeMillis > MAINTAINANCE_SECS) {
            builder.setTiming(nextBegin, nextEnd, nextPeriod);
        } else {
            Pair<Long, Long> window = TimeUtils.getNextTimeWindow(baseTiming, nextBegin, nextEnd, this.mEligiblePeriod);
            builder.setTiming(window.first, window.second, this.mEligiblePeriod);
            // Latency is set only in this branch.
            builder.setLatency(baseTiming + this.mMinInterval);
        }
        // Device requirements are copied the same way in both branches.
        builder.setRequiresWakeup(this.mRequiresWakeup)
                      .setRequiresInactive(this.mRequiresInactive)
                      .setRequiredNetwork(this.mRequiredNetwork)
                      .setRequiresCharging(this.mRequiresCharging)
                      .setRequiredBatteryLevel(this.mRequiredBatteryLevel);
        return builder;
    }

    public long getJitter() {
        // A non-positive jitter returns 0 without calling nextLong, so LocalRandom only ever gets
        // a positive bound.
        return 0L >= this.mRandomJitter ? 0 : LocalRandom.current().nextLong(this.mRandomJitter);
    }

    @Override
    public Collection<TriggerPoint> getNextTriggerPoint(Context appCtxt, long current) {
        // Always a single point, returned in an immutable singleton list.
        final TriggerPoint result = this.getBuilderForNext(appCtxt, current).build();
        McLog.INSTANCE.d(TAG, "getNextTriggerPoint(" + current +") = " + result);
        return Collections.singletonList(result);
    }

    /**
     * Anchor for the next window; the base returns the caller's current time, and subclasses may
     * override it since the class is not final.
     */
    public long getPreviousExecutionTime(Context appCtxt, long current) {
        return current;
    }

    /**
     * Cached hash; transient so it is not serialized and is rebuilt after deserialization, with 0
     * meaning not yet computed.
     */
    private transient int mHashCode = 0;
    @Override
    public int hashCode() {
        int hashCode = mHashCode;
        // A computed hash that happens to be 0 is recomputed on each call, which gives the same
        // result because the settings are final.
        if (0 == hashCode) {
            // Long settings are cast to int before mixing; booleans use a factor of 2, and the
            // network uses 3 with 0 for null and ordinal plus 1 otherwise.
            hashCode = hashCode * 31 + (int) mEligibleTiming;
            hashCode = hashCode * 31 + (int) mEligibleDuration;
            hashCode = hashCode * 31 + (int) mEligiblePeriod;
            hashCode = hashCode * 2 + (mIsLocalTime ? 1 : 0);
            hashCode = hashCode * 31 + (int) mRandomJitter;
            hashCode = hashCode * 31 + (int) mMinInterval;
            hashCode = hashCode * 2 + (mRequiresWakeup ? 1 : 0);
            hashCode = hashCode * 2 + (mRequiresInactive ? 1 : 0);
            hashCode = hashCode * 2 + (mRequiresCharging ? 1 : 0);
            hashCode = hashCode * 31 + mRequiredBatteryLevel;
            hashCode = hashCode * 3 + (mRequiredNetwork != null ? (mRequiredNetwork.ordinal() + 1) : 0);
            mHashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        // Timing prints as a US short date, so the time of day is not shown.
        return new StringBuilder().append("PeriodicTrigger { ")
                .append("mEligibleTiming = ")
                .append(DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(new Date(mEligibleTiming)))
                .append(", mEligibleDuration = ")
                .append(Long.MAX_VALUE == mEligibleDuration ? "INFINITE" : mEligibleDuration)
                .append(", mEligiblePeriod = ")
                .append(Long.MAX_VALUE == mEligiblePeriod ? "INFINITE" : mEligiblePeriod)
                .append(", mIsLocalTime = ").append(mIsLocalTime)
                .append(", mRandomJitter = ").append(mRandomJitter)
                .append(", mMinInterval = ").append(mMinInterval)
                .append(", mRequiresWakeup = ").append(mRequiresWakeup)
                .append(", mRequiresInactive = ").append(mRequiresInactive)
                .append(", mRequiresCharging = ").append(mRequiresCharging)
                .append(", mRequiredBatteryLevel = ").append(mRequiredBatteryLevel)
                .append(", mRequiredNetwork = ").append(mRequiredNetwork)
                .append(" }").toString();
    }
}
