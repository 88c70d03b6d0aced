package com.zenrivio.sdk;

import android.content.Context;

import com.zenrivio.verizon.upgrade.SdkManager;

/**
 * Read-only checks of the app's SDK state for the upgrade flow.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    /** Whether the upgrade grace period runs now. */
    public static boolean isGracePeriodEnabled(Context context) {
        return SdkManager.getInstance(context).isGracePeriodEnabled();
    }
}
