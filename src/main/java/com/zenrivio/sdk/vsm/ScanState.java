/*
 * Reports a scan's progress, timing, item counts, current source and a status code.
 */
package com.zenrivio.sdk.vsm;

import com.zenrivio.sdk.vsm.content.ScanSource;

/**
 * The progress of a scan.
 */
public interface ScanState {
    /**
     * Consecutive values, from 0 for preparing to 6 for succeeded.
     */
    int STATUS_PREPARING = 0;
    int STATUS_SCANNING = 1;
    int STATUS_COMPILING = 2;
    int STATUS_CANCELING = 3;
    int STATUS_CANCELED = 4;
    int STATUS_FAILED = 5;
    int STATUS_SUCCEEDED = 6;

    float getProgress();

    long getElapsedTime();

    long getItemsScanned();

    long getSubItemsScanned();

    int getStatus();

    ScanSource getScanningItem();
}
