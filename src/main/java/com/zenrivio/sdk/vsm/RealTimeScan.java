package com.zenrivio.sdk.vsm;

/**
 * The real-time scans (of new files, of installed packages).
 */
public interface RealTimeScan {
    String REAL_TIME_SCAN_FILE = "oas_file_scan";
    String REAL_TIME_SCAN_PACKAGE = "oas_package_scan";

    void enable(String type);

    void disable(String type);

    boolean isEnabled(String type);

    void setScanObserver(String type, ScanObserver observer);

    void setScanStrategy(ScanStrategy strategy);
}
