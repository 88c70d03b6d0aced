package com.zenrivio.monitor;

import android.content.Context;

/**
 * The app's accessibility service as the permission screens use it: whether it is on, and a
 * request to turn it on or off (through the system's accessibility settings).
 */
public final class AccessibilityServiceManager {

    private static AccessibilityServiceManager sInstance;

    private final MMSAccessibilityManager mManager;

    private AccessibilityServiceManager(Context context) {
        mManager = MMSAccessibilityManager.getInstance(context.getApplicationContext());
    }

    public static synchronized AccessibilityServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccessibilityServiceManager(context);
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return mManager.isAccessibilityEnabled();
    }

    /**
     * Asks for the service to be on (or off). True when it already is, so nothing is left to do;
     * otherwise the accessibility settings open and the listener (may be null) hears of the change.
     */
    public boolean requestEnable(boolean enable, MMSAccessibilityService.AccessibilityServiceListener listener) {
        if (mManager.isAccessibilityEnabled() == enable) {
            return true;
        }
        mManager.enableAccessibility(enable, listener);
        return false;
    }
}
