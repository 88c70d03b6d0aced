package com.zenrivio.ap.data;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/** Facts about installed apps that the app lists need. */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** An app that is an active device administrator can't be uninstalled until it is turned off. */
    public static boolean isUninstallBlocked(Context context, String pkg) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = (dpm != null) ? dpm.getActiveAdmins() : null;
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (admin.getPackageName().equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Fills in each listed app's label and whether it is a system app, from the package manager. */
    public static void loadAppInfo(android.content.pm.PackageManager pm, List<AppData> apps) {
        if (pm == null || apps == null) {
            return;
        }
        for (AppData app : apps) {
            if (app == null || app.pkgName == null) {
                continue;
            }
            try {
                android.content.pm.ApplicationInfo info = pm.getApplicationInfo(app.pkgName, 0);
                app.appName = String.valueOf(pm.getApplicationLabel(info));
                app.isSystemApp = (info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile: keep what the list has
            }
        }
    }
}
