package com.zenrivio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Looks up the launcher icon or the logo of an installed package. Both return null when the
 * context or package name is missing or the package is not installed.
 */
public final class AppIconHelper {

    private AppIconHelper() {
    }

    public static Drawable getAppIcon(Context context, String pkgName) {
        if (context == null || pkgName == null || pkgName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppLogo(Context context, String pkgName) {
        if (context == null || pkgName == null || pkgName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationLogo(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
