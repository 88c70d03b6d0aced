package com.zenrivio.verizon.analytics;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Carrier analytics of the older screens: a screen view is logged with the MDN the reports carry.
 */
public final class VerizonAnalyticsTracker {

    private static final String TAG = "VerizonAnalyticsTracker";

    private VerizonAnalyticsTracker() {
    }

    public static void trackScreenView(Context context) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "screen view, mdn set: "
                    + !StorageSettings.getInstance(context).getMdn().isEmpty());
        }
    }
}
