package com.zenrivio.sdk.vsm;

import com.zenrivio.sdk.vsm.content.ScanSource;

import java.util.List;

/**
 * A ScanObserver allows the client to handle the scan result asynchronously.
 */
public interface ScanObserver {

    /**
     * Scan result flag.
     */
    public static final int RESULT_CANCELED = 4;

    /**
     * Scan result flag.
     */
    public static final int RESULT_FAILED = 5;

    /**
     * Scan result flag.
     */
    static final int RESULT_SUCCEEDED = 6;

    /**
     * Called when scan started.
     */
    void onStarted();

    /**
     * Called when a scan source is scanned.
     *
     * @param source The scanned content source
     * @param result The scanned scan result
     */
    void onScanned(ScanSource source, ScanResult result);

    /**
     * Called when scan was stopped.
     *
     * @param rescans a list of scan results
     */
    void onCompleted(List<ScanResult> rescans);
}
