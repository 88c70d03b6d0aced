package com.zenrivio.component;

import android.content.Context;

import com.zenrivio.android.logging.Logger;

/**
 * Starts the monetization (ads) component.
 * Stand-in: the ad service is not rebuilt. Initializing only records that the component is up
 * (when the ad component is turned on and its placement config is loaded); no ad SDK is started.
 */
public class MonetizationComponent {

    private static final String TAG = "MonetizationComponent";

    private final Context appContext;

    public MonetizationComponent(Context context) {
        appContext = context.getApplicationContext();
    }

    public void initialize() {
        boolean ready = MonetizationHelper.isAdComponentEnabled(appContext)
                && MonetizationHelper.isConfigLoaded(appContext);
        MonetizationHelper.setInitialized(ready);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "initialized, ads available: " + ready);
        }
    }
}
