package com.zenrivio.cleaner.app;

import android.content.pm.PackageInfo;

/**
 * An installed app's storage use and last use: its package, its sizes and the last time it was
 * in the foreground (0 when unknown).
 */
public class AppUsageInfo2 {

    /** Bytes the app takes: its code (APK), its data and its cache. */
    public static class UsageStats {
        public long codeSize;
        public long dataSize;
        public long cacheSize;
    }

    public String packageName;
    public PackageInfo packageInfo;
    public UsageStats usageStats;
    public long lastUsedTime;

    /** Total bytes the app takes (0 without sizes). */
    public long getSize() {
        UsageStats stats = usageStats;
        return stats == null ? 0 : stats.codeSize + stats.dataSize + stats.cacheSize;
    }

    @Override
    public String toString() {
        return "AppUsageInfo2{" + packageName + ", size=" + getSize() + ", lastUsed=" + lastUsedTime + "}";
    }
}
