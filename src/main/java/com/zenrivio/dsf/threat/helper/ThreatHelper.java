package com.zenrivio.dsf.threat.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;

/**
 * Infected apps that can't be uninstalled (built-in system apps): the user is sent to the app's
 * settings page to disable it instead.
 */
public final class ThreatHelper {

    private ThreatHelper() {
    }

    public static boolean isUndeletableApp(Context context, Threat threat) {
        if (context == null || threat == null || !ContentType.APP.getTypeString().equals(threat.getContentType())) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(threat.getInfectedObjID(), 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the settings page of the app, where it can be disabled. */
    public static void handleUndeletableApp(Context context, String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Intent list = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            list.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(list);
        }
    }

    /** Whether the app (its package name) is gone from the device. */
    public static boolean isRemoved(Context context, String packageName) {
        if (packageName == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
