package com.elmetor.analytics.api.trackers;

import android.content.Context;

import com.elmetor.analytics.api.Keys;
import com.elmetor.analytics.framework.Tracker;

/**
 * Base of the typed trackers: an event that carries its type and unique id.
 */
public abstract class AnalyticsTracker extends Tracker {

    /** The event types, by the value sent as the event's type. */
    public enum AnalyticsTrackerType {
        SCREEN("Screen"),
        EVENT("Event"),
        CAMPAIGN("Campaign"),
        EXCEPTION("Exception"),
        TIMING("Timing"),
        USER_ATTRIBUTE("User_Attribute");

        public final String value;

        AnalyticsTrackerType(String value) {
            this.value = value;
        }
    }

    protected AnalyticsTracker(AnalyticsTrackerType type, String id) {
        super();
        add(Keys.TYPE.value, type.value);
        add(Keys.UNIQUE_IDENTIFIER.value, id);
    }

    @Deprecated
    protected AnalyticsTracker(Context context, AnalyticsTrackerType type, String id) {
        super(context);
        add(Keys.TYPE.value, type.value);
        add(Keys.UNIQUE_IDENTIFIER.value, id);
    }

    /** The screen the event happened on. */
    public AnalyticsTracker screen(String screenName) {
        add(Keys.SCREEN.value, screenName);
        return this;
    }
}
