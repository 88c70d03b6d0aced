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
}
