/*
 * Builds per-app usage for a time window from the platform NetworkStatsManager summary.
 * queryAppUsage walks every bucket to sum one package's bytes and its share of all traffic.
 * queryUsageList goes through queryAllUsage, which maps each bucket's UID to a name, merges
 * buckets that share a name and stores the grand total in lastTotalBytes. Both paths look up the
 * subscriber ID first, and on a remote or permission failure they log it and return what was
 * gathered so far.
 */
package com.zenrivio.data.sdk;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.datamanagersdk.resources.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewVersionsDataUsageReporter implements Serializable {
    private static final String logTag = NewVersionsDataUsageReporter.class.getSimpleName();
    /**
     * Sum of all bucket bytes from the most recent queryAllUsage run. It is reset at the start of
     * each run and shared by all callers, so read it right after queryUsageList.
     */
    private static long lastTotalBytes = 0;

    public static long getLastTotalBytes(){
        return lastTotalBytes;
    }

    public static AppUsageInfo queryAppUsage(Context context, int networkType, long startTime, long endTime, String queryPackageName) {

        NetworkStats summary = null;
        long totalUsage = 0;
        String subscriberId = getSubscriberId3(context,networkType);
        NetworkStatsManager nsm = (NetworkStatsManager)context.getApplicationContext().getSystemService(NetworkStatsManager.class);
        AppUsageInfo appUsage = new AppUsageInfo();
        try {
            // summary stands for all apps's summary of usage report
            summary = nsm.querySummary(networkType, subscriberId, startTime, endTime);
            // Each pass fills a fresh Bucket with the next entry, so buckets are read one at a
            // time until hasNextBucket reports none left.
            do {
                NetworkStats.Bucket bucket= new NetworkStats.Bucket();
                summary.getNextBucket(bucket);

                // getNameForUid returns null for a UID with no package. Such buckets are named
                // "System app" below, so they do not match an ordinary package name.
                String persePackageName =  context.getPackageManager().getNameForUid(bucket.getUid());

                totalUsage += bucket.getRxBytes() + bucket.getTxBytes();

                if(TextUtils.isEmpty(persePackageName)) {
                    persePackageName = "System app";
                }
                  //summary delivers results for individual apps, so here verify if we meet this package

                if (persePackageName.equalsIgnoreCase(queryPackageName)) {
                    appUsage.pkgName = persePackageName;
                    appUsage.totalUsage += bucket.getRxBytes() + bucket.getTxBytes();
                    appUsage.downLinkUsage += bucket.getRxBytes();
                    appUsage.upLinkUsage += bucket.getTxBytes();
                    // The fractions are recomputed from the running sums on every matching bucket.
                    // Example: rx 300 and tx 100 give downLinkPercent 0.75 and upLinkPercent 0.25.
                    appUsage.upLinkPercent = (float)appUsage.upLinkUsage/(float)appUsage.totalUsage;
                    appUsage.downLinkPercent = (float)appUsage.downLinkUsage / (float)appUsage.totalUsage;
                }
            } while (summary.hasNextBucket());
        } catch (RemoteException e) {
            if (Logger.isLoggable(logTag, 6)) {
                Logger.e(logTag, "Fetching data using newer api failed", e);
            }
        } catch (SecurityException se){
            if (Logger.isLoggable(logTag, 6)) {
                Logger.e(logTag, "Fetching data using newer api failed", se);
            }
        } finally {
            if (summary != null) {
                summary.close();
            }
        }

        // With no traffic, totalPercent stays 0 rather than dividing by zero. If no bucket
        // matched, pkgName also stays null.
        if (totalUsage>0) {
            appUsage.totalPercent = (float)appUsage.totalUsage/(float)totalUsage;
        }
        return  appUsage;
    }

    /**
     * Linear, case-insensitive search that returns the first match or null.
     */
    private static AppUsageInfo findByPackage(String queryPackageName, ArrayList<AppUsageInfo> listAppUsages) {
        AppUsageInfo usageInfoToFind = null;
        for (AppUsageInfo appUsageInfo : listAppUsages) {
            if (appUsageInfo.pkgName.equalsIgnoreCase(queryPackageName)) {
                usageInfoToFind = appUsageInfo;
                break;
            }
        }
        return usageInfoToFind;
    }

    /**
     * Only mobile queries read a subscriber ID. Any exception while reading it, such as a
     * SecurityException, is logged, and the empty-string fallback is used, as it is for every
     * other network type.
     */
    private static String getSubscriberId3(Context context, int networkType) {
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            try {
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (Exception e) {
                Logger.e(logTag, " error" +e.getMessage());
            }

        }
        return "";
    }

    public static List<AppUsageInfo> queryUsageList(Context context,
                                                    int networkType, long startTime, long endTime) {
        return queryAllUsage(context, networkType, startTime, endTime);
    }

    /**
     * Adds src's byte counts into dst and sets src's up and down fractions of its own total. Float
     * division means a zero total gives NaN rather than an exception.
     */
    private static void addUsage(AppUsageInfo dst, AppUsageInfo src) {
        dst.downLinkUsage += src.downLinkUsage;
        dst.upLinkUsage += src.upLinkUsage;
        dst.totalUsage += src.totalUsage;
        src.upLinkPercent = (float)src.upLinkUsage/(float)src.totalUsage;
        src.downLinkPercent = (float)src.downLinkUsage / (float)src.totalUsage;
    }

    /**
     * Returns false for a null name, or when the application lookup or label load throws.
     * Otherwise it returns true, including when no PackageManager is available.
     */
    public static boolean isValidPackage(Context context, String packageName) {
        boolean valid = false;
        if (packageName != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                String appLabel = null;
                try {
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    appLabel = info.loadLabel(pm).toString();
                } catch (Exception ex) {
                    if (packageName != null && appLabel == null) {
                        return valid;
                    }
                    Logger.d(logTag, "pkgName = " + packageName + ", appLabel = " + appLabel);
                }
            }
            valid = true;
        }
        return valid;
    }

    private static List<AppUsageInfo> queryAllUsage(Context context, int networkType, long startTime, long endTime) {
        NetworkStats summary = null;
        lastTotalBytes = 0;
        ArrayList<AppUsageInfo> listApps = new ArrayList<AppUsageInfo>();
        String subscriberId = getSubscriberId3(context,networkType);
        NetworkStatsManager nsm = (NetworkStatsManager)context.getApplicationContext().getSystemService(NetworkStatsManager.class);
        try {
            // summary stands for all apps's summary of usage report
            summary = nsm.querySummary(networkType, subscriberId, startTime, endTime);

            AppUsageInfo appUsageSystem = new AppUsageInfo();
            do {
                AppUsageInfo appUsage = new AppUsageInfo();
                NetworkStats.Bucket bucket= new NetworkStats.Bucket();
                summary.getNextBucket(bucket);

                appUsage.totalUsage = bucket.getRxBytes() + bucket.getTxBytes();
                lastTotalBytes += appUsage.totalUsage;

                appUsage.pkgName = context.getPackageManager().getNameForUid(bucket.getUid());
                // Every unresolvable or invalid name gets the same localized label, so all such
                // buckets merge into one shared entry through findByPackage below.
                if(TextUtils.isEmpty(appUsage.pkgName) || !isValidPackage(context,appUsage.pkgName)) {
                    appUsage.pkgName = context.getString(R.string.system_apps);
                }

                appUsage.downLinkUsage = bucket.getRxBytes();
                appUsage.upLinkUsage = bucket.getTxBytes();

                addUsage(appUsageSystem, appUsage);

                // Example: buckets A (rx 100, tx 20), an unresolvable UID (rx 50, tx 0) and A
                // again (rx 30, tx 10) give two entries. A has total 160, down 130 and up 30, the
                // system label has 50, and lastTotalBytes ends at 210.
                AppUsageInfo appUsageInfo = findByPackage(appUsage.pkgName, listApps);
                if (null != appUsageInfo) {
                    appUsageInfo.totalUsage += appUsage.totalUsage;
                    appUsageInfo.upLinkUsage += appUsage.upLinkUsage;
                    appUsageInfo.downLinkUsage += appUsage.downLinkUsage;
                } else {
                    listApps.add(appUsage);
                }
            } while (summary.hasNextBucket());
        } catch (RemoteException e) {
            if (Logger.isLoggable(logTag, 6)) {
                Logger.e(logTag, "Fetching data using newer api failed", e);
            }
        } catch (SecurityException se){
            if (Logger.isLoggable(logTag, 6)) {
                Logger.e(logTag, "Fetching data using newer api failed", se);
            }
        } finally {
            if (summary != null) {
                summary.close();
            }
        }

        return listApps;
    }

}
