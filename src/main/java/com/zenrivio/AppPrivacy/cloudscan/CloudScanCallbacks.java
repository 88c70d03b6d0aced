package com.zenrivio.AppPrivacy.cloudscan;

/**
 * The callbacks of the app privacy scans.
 */
public final class CloudScanCallbacks {

    private CloudScanCallbacks() {
    }

    /** Told of the scans of one type (PrivacyManager.addScanCallback). */
    public interface CloudScanCallback {
        void onItemScanned(CloudScanItem item, int index, int total);

        void onScanResult(int type, CloudScanResult result);

        void onScanStateChanged();
    }

    /** Told of every scan's start, progress and end (CloudScanManager). */
    public interface CloudScanProgressListener {
        void onItemProgress(CloudScanItem item);

        /** status: 0 = done, 1 = cancelled. */
        void onScanFinished(int status);

        void onScanStarted();
    }
}
