/*
 * Typed EVENT with id "event_" plus the category, so "checkout" gives "event_checkout", plus the
 * category attribute.
 */
package com.elmetor.analytics.api.trackers;

import com.elmetor.analytics.api.Keys;

/**
 * An event of a category.
 */
public class EventTracker extends AnalyticsTracker {

    public EventTracker(String category) {
        super(AnalyticsTrackerType.EVENT, "event_" + category);
        add(Keys.CATEGORY.value, category);
    }
}
