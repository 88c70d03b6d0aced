/*
 * Resolves hub values by preferring what the server last stored in HubPreferences, falling back to
 * the HubConfig value when nothing has been saved.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

public class HubStorageManager {
    public static int getAffId(Context context) {
        return HubPreferences.getAffId(context, HubConfig.getAffId(context));
    }

    public static String getBrandingId(Context context) {
        return HubPreferences.getBrandingId(context, HubConfig.getBrandingId(context));
    }
}
