/*
 * Combines analytics settings: for each value a policy-pushed preference takes precedence, and the
 * license configuration supplies the default when none is stored.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

public class AnalyticsStorageManager {
    public static int getAffId(Context context) {
        return AnalyticsPreferences.getAffId(context, AnalyticsConfig.getAffId(context));
    }

    /**
     * If no branding id was stored, the configuration's value is returned as it is.
     */
    public static String getBrandingId(Context context) {
        return AnalyticsPreferences.getBrandingId(context, AnalyticsConfig.getBrandingId(context));
    }

    public static Boolean isAnalyticsRequired(Context context) {
        return AnalyticsPreferences.isAnalyticsRequired(context, AnalyticsConfig.isAnalyticsRequired(context));
    }
}
