package com.zenrivio.cleaner.app;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

import com.zenrivio.android.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Installed apps' storage use (StorageStatsManager, else the APK's size) and last use
 * (UsageStatsManager, over the last year), and news of apps installed or removed
 * (package broadcasts, while a listener is registered).
 */
public class AppUsageManager {
    private static final String TAG = "AppUsageManager";
    private static final long USAGE_WINDOW = 365L * 24 * 60 * 60 * 1000;

    private final Context context;
    private final List<AppUsageListener> listeners = new CopyOnWriteArrayList<AppUsageListener>();
    private BroadcastReceiver packageReceiver;

    public AppUsageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Usage of each package still installed (unknown packages are left out). */
    public List<AppUsageInfo2> getAppUsageInfos(List<String> packageNames) {
        List<AppUsageInfo2> infos = new ArrayList<AppUsageInfo2>();
        if (packageNames == null) {
            return infos;
        }
        Map<String, UsageStats> usage = queryUsage();
        for (String packageName : packageNames) {
            AppUsageInfo2 info = getAppUsageInfo(packageName, usage);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    private Map<String, UsageStats> queryUsage() {
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm != null) {
                long now = System.currentTimeMillis();
                return usm.queryAndAggregateUsageStats(now - USAGE_WINDOW, now);
            }
        } catch (Exception e) {
            Logger.d(TAG, "usage stats not available", e);
        }
        return Collections.emptyMap();
    }

    private AppUsageInfo2 getAppUsageInfo(String packageName, Map<String, UsageStats> usage) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            AppUsageInfo2 info = new AppUsageInfo2();
            info.packageName = packageName;
            info.packageInfo = pi;
            info.usageStats = querySizes(pi.applicationInfo);
            UsageStats stats = usage.get(packageName);
            if (stats != null) {
                info.lastUsedTime = stats.getLastTimeUsed();
            }
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private AppUsageInfo2.UsageStats querySizes(ApplicationInfo ai) {
        AppUsageInfo2.UsageStats sizes = new AppUsageInfo2.UsageStats();
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                UserHandle user = Process.myUserHandle();
                StorageStats stats = ssm.queryStatsForPackage(ai.storageUuid, ai.packageName, user);
                sizes.codeSize = stats.getAppBytes();
                sizes.cacheSize = stats.getCacheBytes();
                sizes.dataSize = stats.getDataBytes() - stats.getCacheBytes();
                return sizes;
            } catch (Exception e) {
                Logger.d(TAG, "storage stats not available for " + ai.packageName, e);
            }
        }
        if (ai.sourceDir != null) {
            sizes.codeSize = new File(ai.sourceDir).length();
        }
        return sizes;
    }

    public void registerListener(AppUsageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            synchronized (this) {
                if (packageReceiver == null) {
                    packageReceiver = new PackageReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                    filter.addDataScheme("package");
                    context.registerReceiver(packageReceiver, filter);
                }
            }
        }
    }

    public void unregisterListener(AppUsageListener listener) {
        listeners.remove(listener);
        synchronized (this) {
            if (listeners.isEmpty() && packageReceiver != null) {
                context.unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
        }
    }

    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            final String packageName = intent.getData().getSchemeSpecificPart();
            final boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (added) {
                        List<AppUsageInfo2> infos = getAppUsageInfos(Collections.singletonList(packageName));
                        if (!infos.isEmpty()) {
                            for (AppUsageListener l : listeners) {
                                l.onAppsAdded(infos);
                            }
                        }
                    } else {
                        List<String> removed = new ArrayList<String>();
                        removed.add(packageName);
                        for (AppUsageListener l : listeners) {
                            l.onAppsRemoved(removed);
                        }
                    }
                }
            }, TAG).start();
        }
    }
}
