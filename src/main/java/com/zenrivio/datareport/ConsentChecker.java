package com.zenrivio.datareport;

import android.content.Context;

/**
 * Data monetization consent state, read from "datam.cfg": "monetization_acc_status" is 2 once the
 * user allowed it.
 */
public class ConsentChecker {
    public static final int STATUS_ACCEPTED = 2;

    public static boolean isAccepted(Context context) {
        return DataMonetizationSettings.getInt(context, "monetization_acc_status", 0) == STATUS_ACCEPTED;
    }

    /**
     * Whether the consent is to be asked on the main screen: data monetization is switched on
     * ("feature_switch"), its main screen prompt is on ("consent_mainscreen") and the user has not
     * accepted yet.
     */
    public static boolean shouldShowConsent(Context context) {
        if (context == null || isAccepted(context)) {
            return false;
        }
        return DataMonetizationSettings.getInt(context, "feature_switch",
                DataMonetizationSettings.SWITCH_DISABLED) != DataMonetizationSettings.SWITCH_DISABLED
                && DataMonetizationSettings.getInt(context, "consent_mainscreen",
                DataMonetizationSettings.MAINSCREEN_DISABLED) != DataMonetizationSettings.MAINSCREEN_DISABLED;
    }
}
