/*
 * An immutable, serializable description of one moment at which a task may run. It holds a time
 * window with an optional repeat interval, a latency, wakeup and inactive flags, a network
 * constraint and a battery constraint. Instances come only from the Builder, whose defaults are a
 * window from 0 with end and interval at Long.MAX_VALUE, which toString prints as INFINITE. The
 * battery constraint is built only when charging or a positive level is required, and trackers in
 * this package read the package-private fields directly.
 */
package com.zenrivio.android.schedule;

import com.zenrivio.android.battery.BatteryConstraint;
import com.zenrivio.android.network.NetworkManager;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class TriggerPoint implements Serializable {
    private static final long serialVersionUID = 4916456244607972919L;

    final long windowStart;
    final long windowEnd;
    final long windowInterval;
    final long latency;
    final boolean requiresWakeup;
    final boolean requiresInactive;
    final NetworkManager.Constraint requiredNetwork;
    /**
     * Null when neither charging nor a positive level was requested; BatteryMomentTracker.tryDefer
     * then lets the moment pass with no battery check.
     */
    final BatteryConstraint requiredBattery;

    /**
     * Private, so the Builder is the only way to construct an instance.
     */
    private TriggerPoint(long latency,
                         long windowStart, long windowEnd, long windowInterval,
                         boolean requiresWakeup, boolean requiresInactive,
                         NetworkManager.Constraint requiredNetwork,
                         BatteryConstraint requiredBattery) {
        this.latency = latency;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.windowInterval = windowInterval;
        this.requiresWakeup = requiresWakeup;
        this.requiresInactive = requiresInactive;
        this.requiredNetwork = requiredNetwork;
        this.requiredBattery = requiredBattery;
    }

    @Override
    public final String toString() {
        // A SHORT date instance prints only the date, so times on the same day print alike.
        final DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        final StringBuilder builder = new StringBuilder("TriggerPoint { ");
        // A latency of 0 prints as NONE; a start, end or interval of Long.MAX_VALUE prints as
        // INFINITE.
        builder
            .append("latency = ").append(0 == latency ? "NONE" : format.format(new Date(latency)))
            .append(", windowStart = ").append(Long.MAX_VALUE == windowStart ? "INFINITE" : format.format(new Date(windowStart)))
            .append(", windowEnd = ").append(Long.MAX_VALUE == windowEnd ? "INFINITE" : format.format(new Date(windowEnd)))
            .append(", windowInterval = ").append(Long.MAX_VALUE != windowInterval ? windowInterval : "INFINITE")
            .append(", requiresWakeup = ").append(requiresWakeup)
            .append(", requiresInactive = ").append(requiresInactive)
            .append(", requiredBattery = ").append(requiredBattery)
            .append(", requiredNetwork = ").append(requiredNetwork)
            .append(" }");
        return builder.toString();
    }

    public static final class Builder {
        private long mLatency = 0;
        /**
         * Defaults describe a one-off window from 0 that never closes.
         */
        private long mWidowStart = 0;
        private long mWindowEnd = Long.MAX_VALUE;
        private long mWindowInterval = Long.MAX_VALUE;
        private boolean mRequiresWakeup = false;
        private boolean mRequiresInactive = false;
        private boolean mRequiresCharging = false;
        private int mRequiredBatteryLevel = 0;
        private NetworkManager.Constraint mRequiredNetwork = null;

        public final Builder setLatency(long latency) {
            mLatency = latency;
            return this;
        }

        /**
         * Set the time window for scheduler.
         * @param start the start of the window.
         * @param end the end of the window; if it is not after start,
         *   the window is set to infinite.
         */
        public final Builder setTiming(long start, long end) {
            if (start < end) {
                mWidowStart = start;
                mWindowEnd = end;
            } else {
                // Given setTiming(10, 5), start and end both become Long.MAX_VALUE.
                mWidowStart = mWindowEnd = Long.MAX_VALUE;
            }
            // Any interval set by an earlier three-argument call is dropped, so the window does
            // not repeat.
            mWindowInterval = Long.MAX_VALUE;
            return this;
        }

        public final Builder setTiming(long start, long end, long interval) {
            if (start < end) {
                mWidowStart = start;
                // The window is kept only when it is shorter than the interval, and both forms of
                // that test must hold. setTiming(1000, 2000, 86400000) is kept; setTiming(0, 100,
                // 50) falls through and leaves start at 0 with end and interval at Long.MAX_VALUE.
                if (end - start < interval && end < start + interval) {
                    mWindowEnd = end;
                    mWindowInterval = interval;
                    return this;
                }
            } else {
                // When start is not before end, all three fields end up at Long.MAX_VALUE.
                mWidowStart = Long.MAX_VALUE;
            }
            mWindowEnd = Long.MAX_VALUE;
            mWindowInterval = Long.MAX_VALUE;
            return this;
        }

        public final Builder setRequiredNetwork(NetworkManager.Constraint requiredNetwork) {
            mRequiredNetwork = requiredNetwork;
            return this;
        }

        public final Builder setRequiresCharging(boolean charging) {
            mRequiresCharging = charging;
            return this;
        }

        public final Builder setRequiresWakeup(boolean wakeup) {
            mRequiresWakeup = wakeup;
            return this;
        }

        public final Builder setRequiresInactive(boolean inactive) {
            mRequiresInactive = inactive;
            return this;
        }

        public final Builder setRequiredBatteryLevel(int level) {
            mRequiredBatteryLevel = level;
            return this;
        }

        public final TriggerPoint build() {
            final NetworkManager.Constraint requiredNetwork = mRequiredNetwork;
            BatteryConstraint requiredBattery = null;
            // With charging off and a level of 0 or less, requiredBattery stays null.
            if (mRequiresCharging || mRequiredBatteryLevel > 0) {
                requiredBattery = new BatteryConstraint.Builder()
                    .setRequiresCharging(mRequiresCharging)
                    .setRequiredLevel(mRequiredBatteryLevel)
                    .build();
            }
            // requiredBattery is built once here, so setters called after build do not change the
            // returned instance.
            return new TriggerPoint(mLatency, mWidowStart, mWindowEnd, mWindowInterval,
                                    mRequiresWakeup, mRequiresInactive,
                                    requiredNetwork, requiredBattery);
        }
    }
}
