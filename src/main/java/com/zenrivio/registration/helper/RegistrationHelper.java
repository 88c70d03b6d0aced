package com.zenrivio.registration.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Starts the device registration with the EULA acceptance value and the SKU period in days.
 *
 * Plain stand-in: the registration server is not rebuilt, so a request is recorded (preferences
 * "registration_helper": EULA value, period, time, count) and left pending; nothing here marks the
 * registration done or grants a subscription.
 */
public final class RegistrationHelper {

    private static final String PREFS = "registration_helper";

    private RegistrationHelper() {
    }

    public static void register(Context context, String eulaAccepted, int skuPeriodDays) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit()
                .putString("eula_accepted", eulaAccepted)
                .putInt("sku_period_days", skuPeriodDays)
                .putLong("request_time", System.currentTimeMillis())
                .putInt("request_count", prefs.getInt("request_count", 0) + 1)
                .putBoolean("pending", true)
                .apply();
    }

    public static boolean isPending(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("pending", false);
    }
}
