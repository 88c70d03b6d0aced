/*
 * Combines stored policy values with configured defaults: a value saved from the last server
 * response wins, otherwise the PolicyConfig value is used.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

public class PolicyStorageManager {
    public static int getAffId(Context context) {
        return PolicyPreferences.getAffId(context, PolicyConfig.getAffId(context));
    }

    public static String getBrandingId(Context context) {
        return PolicyPreferences.getBrandingId(context, PolicyConfig.getBrandingId(context));
    }

    public static int getPolicyHeartBeat(Context context) {
        return PolicyPreferences.getPolicyHeartBeat(context, PolicyConfig.getPolicyHeartBeat(context));
    }

    public static String getPolicySyncDateTime(Context context) {
        // No configured fallback here; an empty string means no server timestamp has been saved.
        return PolicyPreferences.getPolicySyncDateTime(context, "");
    }

}
