package com.zenrivio.ap.managers;

import android.content.Context;

import com.zenrivio.AppPrivacy.manager.PrivacyManager;

/**
 * Starts the on-demand app privacy scan (scan type 1) of the engine.
 */
public final class ApScanManager {

    public static final int SCAN_TYPE_ON_DEMAND = 1;

    private static ApScanManager sInstance;

    private final Context mContext;

    private ApScanManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ApScanManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApScanManager(context);
        }
        return sInstance;
    }

    /** Scans the installed apps unless the feature is off or a scan is under way. */
    public boolean startScan() {
        return PrivacyManager.getInstance(mContext).startScan(SCAN_TYPE_ON_DEMAND);
    }
}
