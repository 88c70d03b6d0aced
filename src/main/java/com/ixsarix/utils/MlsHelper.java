package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * MLS checks for the older startup tasks.
 */
public final class MlsHelper {

    private MlsHelper() {
    }

    /** Whether this install is an MLS install, as the stored configuration reports it. */
    public static boolean isMlsEnabled(Context context) {
        return ConfigManager.getInstance(context).isMlsUser();
    }

    /**
     * Starts the activation through the user's MLS account: the request is recorded and the MLS
     * quick tour opens.
     *
     * STAND-IN: the partner (MLS) activation service is not rebuilt; the recorded request
     * activates nothing and grants no subscription.
     */
    public static void startMlsActivation(android.app.Activity activity) {
        activity.getSharedPreferences("mls_activation", Context.MODE_PRIVATE).edit()
                .putBoolean("activation_requested", true)
                .putLong("activation_requested_time", System.currentTimeMillis())
                .apply();
        try {
            activity.startActivity(QuaveVexIntents.SHOW_MLS_QUICKTOUR.createIntent(activity));
        } catch (android.content.ActivityNotFoundException e) {
            com.zenrivio.android.logging.Logger.warn("MlsHelper", "no MLS quick tour", e);
        }
    }
}
