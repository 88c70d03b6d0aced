package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device's platform level, its telephony hardware and the id the suite registers it under.
 */
public final class DeviceUtils2 {
    /** The id an emulator or a device without an id reports. */
    private static final String DEFAULT_DEVICE_ID = "000000000000000";

    private DeviceUtils2() {
    }

    public static int getApiLevel(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasTelephonyHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static String getDefaultDeviceId(Context context) {
        return DEFAULT_DEVICE_ID;
    }

    /** The device's own id (Settings.Secure.ANDROID_ID), or the default id when it has none. */
    public static String computeDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? DEFAULT_DEVICE_ID : id;
    }
}
