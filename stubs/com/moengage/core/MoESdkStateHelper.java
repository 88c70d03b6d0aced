// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// Which device ids the SDK may track (kept for the process).
package com.moengage.core;

import android.content.Context;

public final class MoESdkStateHelper {

    private static volatile boolean adIdTracking = true;
    private static volatile boolean androidIdTracking = true;

    private MoESdkStateHelper() {
    }

    public static void enableAdIdTracking(Context context) {
        adIdTracking = true;
    }

    public static void disableAdIdTracking(Context context) {
        adIdTracking = false;
    }

    public static void enableAndroidIdTracking(Context context) {
        androidIdTracking = true;
    }

    public static void disableAndroidIdTracking(Context context) {
        androidIdTracking = false;
    }

    public static boolean isAdIdTrackingEnabled() {
        return adIdTracking;
    }

    public static boolean isAndroidIdTrackingEnabled() {
        return androidIdTracking;
    }
}
