package com.elmetor.analytics.api.trackers;

import com.elmetor.analytics.api.Keys;

/**
 * An exception the product met, by its description.
 */
public class ExceptionTracker extends AnalyticsTracker {

    public ExceptionTracker(String exception) {
        super(AnalyticsTrackerType.EXCEPTION, "exception_" + exception);
        add(Keys.EXCEPTION.value, exception);
    }
}
