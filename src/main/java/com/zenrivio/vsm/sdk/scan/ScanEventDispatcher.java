package com.zenrivio.vsm.sdk.scan;

import android.content.Context;

import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;

/**
 * Hands the events of every device scan to the registered listeners, through the device scan
 * manager ("sdk:DeviceScanMgr").
 */
public final class ScanEventDispatcher {

    private static ScanEventDispatcher sInstance;

    private final Context mContext;

    private ScanEventDispatcher(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ScanEventDispatcher getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScanEventDispatcher(context);
        }
        return sInstance;
    }

    public void registerListener(ScanManager.ScanListener listener) {
        ScanManager mgr = getManager();
        if (mgr != null) {
            mgr.registerListener(listener);
        }
    }

    public void unregisterListener(ScanManager.ScanListener listener) {
        ScanManager mgr = getManager();
        if (mgr != null) {
            mgr.unregisterListener(listener);
        }
    }

    private ScanManager getManager() {
        Object mgr = SdkRegistry.getInstance(mContext).getService("sdk:DeviceScanMgr");
        return mgr instanceof ScanManager ? (ScanManager) mgr : null;
    }
}
