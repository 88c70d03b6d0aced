package com.zenrivio.vsm.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Names of an installed app for the security scan's reports.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** The app's label, or the package name when the app can't be read. */
    public static String getAppName(Context context, String packageName) {
        if (packageName == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return packageName;
        }
    }

    /** The app's label, as getAppName. */
    public static String getAppLabel(Context context, String packageName) {
        return getAppName(context, packageName);
    }

    /**
     * The app's vendor as the device knows it: the package that installed it (see getOpName), or
     * "" when none is recorded.
     */
    public static String getAppVendor(Context context, String packageName) {
        return getOpName(context, packageName);
    }

    /**
     * The package that installed the app (the store or the operator's installer), or "" when none
     * is recorded.
     */
    public static String getOpName(Context context, String packageName) {
        if (packageName == null) {
            return "";
        }
        try {
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            return installer != null ? installer : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed version name of the app, or null when it is not installed or has none. */
    public static String getAppVersion(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
