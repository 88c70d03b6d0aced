package com.zenrivio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Loads the icon and the label of an installed app by package name (through the package manager,
 * as {@link AppIconHelper} does). Icons are null and names are the package name when the app is
 * not installed.
 */
public final class AppIconLoader {

    private AppIconLoader() {
    }

    public static Drawable loadIcon(Context context, String packageName) {
        return AppIconHelper.getAppIcon(context, packageName);
    }

    public static Drawable getIcon(Context context, String packageName) {
        return loadIcon(context, packageName);
    }

    public static Drawable load(Context context, String packageName) {
        return loadIcon(context, packageName);
    }

    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return packageName;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label != null ? label.toString() : packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
