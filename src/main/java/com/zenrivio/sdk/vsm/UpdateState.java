/*
 * Reports a signature update's status code and progress.
 */
package com.zenrivio.sdk.vsm;

/**
 * The progress of a signature update.
 */
public interface UpdateState {
    /**
     * Consecutive values, 0 to 7; succeeded is 7 here but 6 in ScanState.
     */
    int STATUS_PREPARING = 0;
    int STATUS_CONNECTING = 1;
    int STATUS_DOWNLOADING = 2;
    int STATUS_INSTALLING = 3;
    int STATUS_CANCELING = 4;
    int STATUS_CANCELED = 5;
    int STATUS_FAILED = 6;
    int STATUS_SUCCEEDED = 7;

    int getStatus();

    float getProgress();
}
