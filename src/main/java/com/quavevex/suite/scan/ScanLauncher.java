package com.quavevex.suite.scan;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;

/**
 * Starts a device scan of the apps and files, unless one is already running.
 */
public class ScanLauncher {

    private static final String TAG = "ScanLauncher";

    private final Context context;

    public ScanLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Returns whether a scan was started. */
    public boolean launch() {
        ScanManager manager = (ScanManager) SdkRegistry.getInstance(context).getManager("sdk:DeviceScanMgr");
        if (manager == null) {
            Logger.d(TAG, "Scan engine not ready, no scan");
            return false;
        }
        if (!manager.isIdle()) {
            Logger.d(TAG, "A scan is already running");
            return false;
        }
        manager.startScan(new VSMAVScanManager.VSMAVScanRequest(true, true, false, false), null);
        return true;
    }
}
