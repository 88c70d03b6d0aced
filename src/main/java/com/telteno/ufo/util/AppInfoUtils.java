/*
 * Reads display facts about installed packages from PackageManager data: a label chosen through a
 * chain of fallbacks, whether a package counts as a system app by its flags or install path,
 * whether it has a launcher entry, and which installer recorded it. The methods are static and
 * independent; the only shared state is the fixed list of path prefixes.
 */
package com.telteno.ufo.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public final class AppInfoUtils {
    private static final String[] systemPrefixes = {
        "/system", "/data/app-private"
    };

    /**
     * Tries the unlocalized label, then the label resource, then applicationInfo.name, then the
     * package name. A null applicationInfo or a missing resource falls through to the package
     * name, and a null pakInfo yields null.
     */
    public static String getAppLabel(PackageManager pm, PackageInfo pakInfo) {
        try {
            ApplicationInfo appInfo = pakInfo.applicationInfo;
            if (appInfo.nonLocalizedLabel != null)
                return appInfo.nonLocalizedLabel.toString();

            if (appInfo.labelRes != 0) {
                CharSequence lbl = pm.getResourcesForApplication(pakInfo.packageName).getText(appInfo.labelRes);
                // Resource labels are trimmed, unlike the unlocalized label returned above.
                if (lbl != null)
                    return lbl.toString().trim();
            }

            if (appInfo.name != null)
                return appInfo.name;
        } catch (final PackageManager.NameNotFoundException | Resources.NotFoundException | NullPointerException e) {
            // Ignore, fall back to the package name
        }

        try {
            return pakInfo.packageName;
        } catch (final NullPointerException e) {
            return null;
        }
    }

    public static boolean isSystemApp(PackageInfo packageInfo) {
        // Incomplete package info counts as a system app, so the method returns true.
        if (packageInfo == null || packageInfo.applicationInfo == null || packageInfo.applicationInfo.publicSourceDir == null) {
            return true;
        }

        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        }

        for (String prefix : systemPrefixes) {
            // The appended slash keeps a sibling directory such as "/systemx" from matching the
            // "/system" prefix.
            if (packageInfo.applicationInfo.publicSourceDir.startsWith(prefix + "/")) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasLaunchIntent(PackageManager pm, String packageName) {
        return pm.getLaunchIntentForPackage(packageName) != null;
    }
    /** Whether the package was installed from the Play store. */
    public static boolean isFromStore(PackageManager pm, String packageName) {
        // An IllegalArgumentException, which this call raises for a package that is not installed,
        // is reported as false.
        try { return "com.android.vending".equals(pm.getInstallerPackageName(packageName)); } catch (IllegalArgumentException e) { return false; }
    }
}
