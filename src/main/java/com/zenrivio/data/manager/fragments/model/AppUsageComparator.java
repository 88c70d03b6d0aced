package com.zenrivio.data.manager.fragments.model;

import java.util.Comparator;

/**
 * Orders the data usage rows by total usage, largest first, then by name.
 */
public class AppUsageComparator implements Comparator<AppUsageItem> {
    @Override
    public int compare(AppUsageItem a, AppUsageItem b) {
        int byUsage = Long.compare(b.usageInfo.totalUsage, a.usageInfo.totalUsage);
        if (byUsage != 0) {
            return byUsage;
        }
        String na = a.appName != null ? a.appName : "";
        String nb = b.appName != null ? b.appName : "";
        return na.compareToIgnoreCase(nb);
    }
}
