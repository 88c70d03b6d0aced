package com.elmetor.analytics.api.trackers;

import com.elmetor.analytics.api.Keys;

/**
 * A measured duration, by its name.
 */
public class TimingTracker extends AnalyticsTracker {

    public TimingTracker(String name) {
        super(AnalyticsTrackerType.TIMING, "timing_" + name);
        add(Keys.TIMING.value, name);
    }
}
