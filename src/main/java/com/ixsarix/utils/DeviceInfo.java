package com.ixsarix.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Facts about the device and its screen.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
    }

    /** The screen's density in dots per inch. */
    public static double getDpi(DisplayMetrics metrics) {
        return metrics.densityDpi;
    }

    /** The screen size class, one of Configuration.SCREENLAYOUT_SIZE_SMALL ... _XLARGE. */
    public static int getScreenSizeCategory(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** The device's model name, as the maker gives it. */
    public static String getDeviceModel() {
        return Build.MODEL != null ? Build.MODEL : "";
    }
}
