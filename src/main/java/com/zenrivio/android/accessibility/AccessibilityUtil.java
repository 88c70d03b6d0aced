package com.zenrivio.android.accessibility;

import android.content.Context;

import com.zenrivio.monitor.MMSAccessibilityManager;

/**
 * Tells whether the app's accessibility service is turned on in the system settings.
 */
public class AccessibilityUtil {

    public static boolean isEnabled(Context context) {
        return MMSAccessibilityManager.getInstance(context.getApplicationContext()).isAccessibilityEnabled();
    }

    public static boolean isAccessibilityMissing(Context context) {
        return !isEnabled(context);
    }
}
