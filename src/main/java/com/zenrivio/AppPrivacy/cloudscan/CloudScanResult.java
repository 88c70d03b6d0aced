package com.zenrivio.AppPrivacy.cloudscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Counts of one app privacy scan: apps rated safe, apps that reach private data (risky), apps that
 * could not be rated, and the risky packages.
 */
public class CloudScanResult {

    private int safeCount;
    private int riskyCount;
    private int failedCount;
    private final int totalCount;
    private final List<String> riskyPackages = new ArrayList<String>();

    public CloudScanResult(int totalCount) {
        this.totalCount = totalCount;
    }

    void addSafe() {
        safeCount++;
    }

    void addFailed() {
        failedCount++;
    }

    void addRisky(String packageName) {
        riskyCount++;
        riskyPackages.add(packageName);
    }

    public int getSafeCount() {
        return safeCount;
    }

    public int getRiskyCount() {
        return riskyCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<String> getRiskyPackages() {
        return Collections.unmodifiableList(riskyPackages);
    }
}
