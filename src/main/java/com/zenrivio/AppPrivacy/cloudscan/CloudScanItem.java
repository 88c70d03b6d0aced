package com.zenrivio.AppPrivacy.cloudscan;

/**
 * One app privacy scan run of a scan type (1 = on demand, 2 = scheduled): when it started and its
 * result so far.
 */
public class CloudScanItem {

    private final int type;
    private final long scanTime;
    private final CloudScanResult result;

    public CloudScanItem(int type, long scanTime, CloudScanResult result) {
        this.type = type;
        this.scanTime = scanTime;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public long getScanTime() {
        return scanTime;
    }

    public CloudScanResult getScanResult() {
        return result;
    }
}
