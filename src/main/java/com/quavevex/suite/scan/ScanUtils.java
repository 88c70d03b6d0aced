package com.quavevex.suite.scan;

import android.content.Context;

import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;

/**
 * Scan state helpers of the suite's screens.
 */
public final class ScanUtils {

    private ScanUtils() {
    }

    /** A device scan is running (false while the scan engine is not ready). */
    public static boolean isScanInProgress(Context context) {
        if (context == null) {
            return false;
        }
        ScanManager manager = (ScanManager) SdkRegistry.getInstance(context).getManager("sdk:DeviceScanMgr");
        return manager != null && !manager.isIdle();
    }
}
