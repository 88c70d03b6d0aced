package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenrivio.android.logging.Logger;

/**
 * Checks the app's own installation: whether it is still installed, enabled and startable from
 * its launcher, so that it can be started again after a disconnect instead of only exiting.
 */
public final class AppInstallChecker {
    private static final String TAG = "AppInstallChecker";

    private AppInstallChecker() {
    }

    public static boolean shouldRestart(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return info.enabled && pm.getLaunchIntentForPackage(context.getPackageName()) != null;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug(TAG, "package not installed any more");
            return false;
        }
    }
}
