package com.zenrivio.analytics;

import android.content.Context;

/**
 * Reports that the user opened a screen (the partner analytics screen event).
 */
public class ScreenTracker {

    public void trackScreen(Context context, String screen) {
        if (context != null) {
            com.zenrivio.android.partner.analytics.AnalyticsTracker.trackScreen(
                    context.getApplicationContext(), screen, null);
        }
    }
}
