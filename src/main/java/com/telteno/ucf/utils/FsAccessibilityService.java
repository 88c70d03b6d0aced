/*
 * Looks up an installed app's display label by its package name.
 */
package com.telteno.ucf.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FsAccessibilityService {
    public static String getApplicationLabel(Context context, String packageName) {
        String label = null;

        // Get the label of the application with the given package name.
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // If the package is not installed, the exception is swallowed and the method returns
            // null.
            label = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException ignore) {}

        return label;
    }
}
