package com.telteno.ucf.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceNameUtils {
    /**
     * Returns the device name set by the user.
     */
    public static String getDeviceName(Context context) {
        // Try to get the device name set by the user.
        try {
            // Any exception while reading, or an unset name, falls through to Build.MODEL instead
            // of failing.
            String deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
            if (deviceName != null) return deviceName;
        } catch (Exception ignore) {}

        // Fallback: Get the device model - better than nothing.
        String model = Build.MODEL;
        return model;
    }
}
