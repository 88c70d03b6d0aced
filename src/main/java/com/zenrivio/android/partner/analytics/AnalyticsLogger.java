package com.zenrivio.android.partner.analytics;

import android.content.Context;

/**
 * Analytics calls of the older carrier screens; the reports go out through AnalyticsTracker.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void trackEvent(Context context, VZGAEvent event, String label, String value, String screen) {
        AnalyticsTracker.trackEvent(context, event, label, value, screen);
    }

    /** A screen view, reported with its trigger. */
    public static void trackScreen(Context context, String screen, String trigger, boolean interactive, boolean userInitiated) {
        AnalyticsTracker.trackScreen(context, screen, trigger);
    }
}
