package com.ixsarix.utils;

import android.content.Context;

/**
 * Whether the suite supports this device: every device but those on its exclusion list.
 */
public final class SupportChecker {
    private SupportChecker() {
    }

    public static boolean isSupported(Context context) {
        return !CommonPhoneUtils.isExcludedDevice();
    }
}
