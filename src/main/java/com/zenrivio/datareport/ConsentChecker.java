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
}
