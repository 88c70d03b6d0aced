package com.zenrivio.monitor;

import android.content.Context;

/**
 * Whether the app's accessibility service is on.
 */
public final class AccessibilityStatus {

    private AccessibilityStatus() {
    }

    public static boolean isEnabled(Context context) {
        return MMSAccessibilityManager.getInstance(context.getApplicationContext()).isAccessibilityEnabled();
    }
}
