package com.zenrivio.batteryadvisor.rank;

import android.content.pm.ApplicationInfo;

/**
 * One app of the battery hog ranking: its share of CPU and battery, and the battery time (in
 * minutes) that stopping it would give back.
 */
public class RankItem {

    private final String packageName;
    private final ApplicationInfo appInfo;
    private final double cpuPercent;
    private final double batteryPercent;
    private final int extendTime;

    public RankItem(String packageName, ApplicationInfo appInfo, double cpuPercent,
            double batteryPercent, int extendTime) {
        this.packageName = packageName;
        this.appInfo = appInfo;
        this.cpuPercent = cpuPercent;
        this.batteryPercent = batteryPercent;
        this.extendTime = extendTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public double getCpuPercent() {
        return cpuPercent;
    }

    public double getBatteryPercent() {
        return batteryPercent;
    }

    /**
     * @return the share of the battery use, from 0 to 1.
     */
    public double getRating() {
        return batteryPercent / 100.0;
    }

    public int getExtendTime() {
        return extendTime;
    }
}
