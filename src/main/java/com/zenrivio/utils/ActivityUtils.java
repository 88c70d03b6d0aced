package com.zenrivio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Helpers for the suite's screens.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Stops the app's own services that run in the foreground (e.g. when protection is turned off). */
    @SuppressWarnings("deprecation")
    public static void stopForegroundServices(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        // Since API 26 this lists only the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.foreground && packageName.equals(info.service.getPackageName())) {
                context.stopService(new Intent().setComponent(info.service));
            }
        }
    }
}
