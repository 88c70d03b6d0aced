package com.zenrivio.AppPrivacy.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rates the installed apps that the user installed. The app reputation cloud is not rebuilt, so
 * an app is rated on the device: it is risky when it asks for a permission that reaches private
 * data (contacts, messages, call log, location, microphone, camera, accounts), else safe; an app
 * whose package can't be read counts as failed.
 */
public final class AppPrivacyScanner {

    /** Told of each app as it is rated. */
    public interface Progress {
        boolean isCancelled();

        void onItem(CloudScanItem item, String appName, int current, int total);
    }

    private static final Set<String> PRIVATE_DATA_PERMISSIONS = new HashSet<String>(Arrays.asList(
            "android.permission.READ_CONTACTS",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_CALL_LOG",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.GET_ACCOUNTS",
            "android.permission.READ_CALENDAR"));

    private AppPrivacyScanner() {
    }

    /** Package names of the apps the user installed (no system apps, not this app). */
    public static List<String> listUserApps(Context context) {
        List<String> result = new ArrayList<String>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !ai.packageName.equals(context.getPackageName())) {
                result.add(ai.packageName);
            }
        }
        return result;
    }

    public static CloudScanItem scan(Context context, int type, List<String> packages, Progress progress) {
        PackageManager pm = context.getPackageManager();
        CloudScanResult result = new CloudScanResult(packages.size());
        CloudScanItem item = new CloudScanItem(type, System.currentTimeMillis(), result);
        int current = 0;
        for (String pkg : packages) {
            if (progress != null && progress.isCancelled()) {
                break;
            }
            String appName = pkg;
            try {
                PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
                if (info.applicationInfo != null) {
                    appName = String.valueOf(pm.getApplicationLabel(info.applicationInfo));
                }
                if (reachesPrivateData(info.requestedPermissions)) {
                    result.addRisky(pkg);
                } else {
                    result.addSafe();
                }
            } catch (PackageManager.NameNotFoundException e) {
                result.addFailed();
            }
            current++;
            if (progress != null) {
                progress.onItem(item, appName, current, packages.size());
            }
        }
        return item;
    }

    private static boolean reachesPrivateData(String[] permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                if (PRIVATE_DATA_PERMISSIONS.contains(p)) {
                    return true;
                }
            }
        }
        return false;
    }
}
