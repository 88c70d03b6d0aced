package com.zenrivio.verizon.analytics;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Carrier analytics of the licence: track() records the current subscription type with the
 * app's logger (the carrier's analytics service is not part of the app).
 */
public final class AnalyticsTracker {

    private static final String TAG = "VZWAnalyticsTracker";
    private static AnalyticsTracker instance;

    private final Context context;

    private AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public void track() {
        LicenseManagerDelegate licenseManager = new LicenseManagerDelegate(context);
        Logger.debug(TAG, "licence: subscription type " + licenseManager.getSubscriptionType()
                + ", previous " + licenseManager.getPreviousSubscriptionType());
    }
}
