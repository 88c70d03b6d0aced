package com.zenrivio.sdk.vsm;

/**
 * Receives the progress of a signature update.
 */
public interface UpdateObserver {
    int RESULT_SUCCEEDED = 0;
    int RESULT_CANCELED = 1;
    int RESULT_UPDATE_FAILED_IN_CONNECTED = -1;
    int RESULT_UPDATE_FAILED_IN_DATDL = -2;
    int RESULT_UPDATE_FAILED_UNKNOWN = -3;

    void onStarted();

    void onCompleted(int result);
}
