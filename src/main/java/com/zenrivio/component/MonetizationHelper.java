package com.zenrivio.component;

import android.content.Context;
import android.text.TextUtils;

import com.ixsarix.dataStorage.DataStorage;

/**
 * Reads the monetization state kept in {@link DataStorage}: whether ads are on and whether the ad
 * placement config has been received.
 */
public final class MonetizationHelper {

    /** Whether the monetization config (the ad placement flags) has been received and stored. */
    public static boolean isConfigLoaded(Context context) {
        String flags = DataStorage.getInstance(context).getMonetizationFlags();
        if (TextUtils.isEmpty(flags)) {
            return false;
        }
        try {
            Integer.parseInt(flags);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the ad component is turned on for this user. */
    public static boolean isAdComponentEnabled(Context context) {
        return DataStorage.getInstance(context).isAdsEnabled();
    }
    private static volatile boolean sInitialized;

    /** Whether {@link MonetizationComponent#initialize()} has found the ad component ready. */
    public static boolean isInitialized() {
        return sInitialized;
    }

    static void setInitialized(boolean initialized) {
        sInitialized = initialized;
    }

    /**
     * Preloads the ads of the placements that are turned on.
     * Stand-in: the ad service is not rebuilt, so no ad is fetched; this only checks the placements.
     */
    public static void preloadAds(Context context) {
        if (!isInitialized()) {
            return;
        }
        for (MonetizationAdsConfig placement : MonetizationAdsConfig.values()) {
            placement.shouldDisplay(context);
        }
    }

    /**
     * Handles the "after task" broadcast of a finished widget task (memory clean-up, battery
     * extend, threat removal...). Stand-in: the ad service is not rebuilt, so no after-task ad
     * is shown; the broadcast is only checked against the placement flags.
     */
    public void handleAfterTask(Context context, android.content.Intent intent) {
        if (!isAdComponentEnabled(context) || !isConfigLoaded(context)) {
            return;
        }
        MonetizationAdsConfig.NO_ADS_WIDGET_AFTER_TASK.shouldDisplay(context);
    }
}
