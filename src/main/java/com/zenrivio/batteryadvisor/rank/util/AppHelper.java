package com.zenrivio.batteryadvisor.rank.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Package helpers of the battery hog ranking.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /**
     * @return the packages that have a launcher entry.
     */
    public static List<String> getPackageList(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> list = new ArrayList<>();
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null) {
            for (ResolveInfo ri : infos) {
                String pkg = ri.activityInfo.packageName;
                if (!list.contains(pkg)) {
                    list.add(pkg);
                }
            }
        }
        return list;
    }

    /**
     * @return whether the app is one the user doesn't manage: a system app that was not updated,
     *         or this app itself.
     */
    public static boolean isHidden(Context context, ApplicationInfo info, String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return true;
        }
        if (info == null) {
            try {
                info = context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
    }

    public static boolean isExcludedPackage(String packageName) {
        return RankPrefs.isExcluded(packageName);
    }

    public static String getAppName(Context context, String packageName) {
        return AppIconLoader.getAppName(context, packageName);
    }

    /**
     * Stops the app's background processes.
     */
    public static void stopApp(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && packageName != null) {
            am.killBackgroundProcesses(packageName);
        }
    }
}
