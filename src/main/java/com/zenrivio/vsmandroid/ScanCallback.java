package com.zenrivio.vsmandroid;

/**
 * Told how the device scan started from the scan page goes (see {@link ScanManager}).
 */
public interface ScanCallback {

    /** A scan event ("started") and the time it happened (milliseconds, as text). */
    void onScanEvent(String eventString, String scanStartTime);

    /** The scan's progress in percent (0..100). */
    void onScanProgress(int progress);

    /** The scan has ended (finished, failed or cancelled). */
    void onFullScanFinish();
}
