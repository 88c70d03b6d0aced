package com.zenrivio.upgrade;

import android.content.Context;

import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * Tells whether a feature needs a plan upgrade: identity theft protection does when the current
 * licence does not hold it.
 */
public final class UpgradeChecker {

    private UpgradeChecker() {
    }

    /** True when identity theft protection is not part of the current licence. */
    public static boolean isUpgradeRequired(Context context) {
        return context != null && !MSSComponentConfig.EIDTP.isLicensed(context);
    }
}
