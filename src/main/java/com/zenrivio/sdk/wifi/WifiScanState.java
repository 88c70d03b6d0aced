package com.zenrivio.sdk.wifi;

/**
 * The state of a Wi-Fi scan task.
 */
public interface WifiScanState {

    int STATUS_COMPLETED = 0;
    int STATUS_WAITING = 1;
    int STATUS_RUNNING = 2;
    int STATUS_PAUSED = 3;
    int STATUS_CANCELED = 4;
    int STATUS_FAILED = 5;

    /** One of the STATUS_ values. */
    int getStatus();

    /** Milliseconds since the task was created (until it ended). */
    long getElapsedTime();
}
