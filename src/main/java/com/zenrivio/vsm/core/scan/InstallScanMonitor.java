package com.zenrivio.vsm.core.scan;

import android.content.pm.ApplicationInfo;

import com.zenrivio.dsf.scan.core.ScanResult2;

/**
 * The scan of an app package before it is installed: its callback hears the result for the
 * package file (null result: clean).
 */
public final class InstallScanMonitor {

    private InstallScanMonitor() {
    }

    /** Hears the end of a pre-install scan of the package file at path. */
    public interface ScanCallback {
        void onScanFinished(String path, ScanResult2 result, ApplicationInfo appInfo);
    }
}
