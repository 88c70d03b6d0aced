package com.zenrivio.utils;

import android.os.Build;

import com.zenrivio.monitor.AppMonitorPolicy;

/**
 * Which permission-backed features the permission screens ask for on this device: location (the
 * Wi-Fi network name needs it from API 27) and accessibility (finding the foreground app needs it
 * where the running-task list is not available).
 */
public class PermissionFeatures {

    public boolean isLocationFeatureEnabled() {
        return Build.VERSION.SDK_INT >= 27;
    }

    public boolean isAccessibilityFeatureEnabled() {
        return !AppMonitorPolicy.isRunningTaskAvailable();
    }
}
