package com.elmetor.analytics.api.trackers;

import android.content.Context;

/**
 * Tracker class to send events to analytics server for <strong>Screen</strong> category.
 * Example:
 * <pre class="prettyprint">
 * ScreenTracker screenTracker = Track.screen("screen name");
 * TrackerSender.dispatch(screenTracker);
 * </pre>
 */
public class ScreenTracker  extends AnalyticsTracker {

    /**
     * @param screenName Name of the screen
     * @deprecated Use {@link #ScreenTracker(String)} instead
     */
    @Deprecated
    public ScreenTracker(Context context, String screenName) {
        // The event name gets the prefix "screen_view_", so "home" becomes "screen_view_home".
        super(context, AnalyticsTrackerType.SCREEN, "screen_view_"+screenName);
        super.screen(screenName);
    }

    /**
     * @param screenName Name of the screen
     */
    public ScreenTracker(String screenName) {
        // Calls the base screen() with the same name so the raw screen name is also recorded.
        super(AnalyticsTrackerType.SCREEN, "screen_view_"+screenName);
        super.screen(screenName);
    }

}
