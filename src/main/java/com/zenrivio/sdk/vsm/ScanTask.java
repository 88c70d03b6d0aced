package com.zenrivio.sdk.vsm;

/**
 * A running scan.
 */
public interface ScanTask {
    ScanState getState();

    void cancel();
}
