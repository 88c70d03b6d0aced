package com.zenrivio.scan.subscan;

import com.zenrivio.sdk.scan.Scanner;
import com.zenrivio.sdk.scan.ScannerConfig;

/**
 * Runs one scanner (VSM, DAT update, Wi-Fi) as part of a device scan and reports to a
 * {@link SubScanListener}.
 */
public interface DeviceSubScanHandler {

    Scanner getScanner();

    ScannerConfig getScannerConfig();

    void setScannerConfig(ScannerConfig scannerConfig);

    /** Starts the scanner; false when it could not start. */
    boolean startScan(SubScanListener listener);

    void stopScan();

    boolean isScanProgress();

    /** Returns a finished handler to its idle state. */
    void reset();
}
