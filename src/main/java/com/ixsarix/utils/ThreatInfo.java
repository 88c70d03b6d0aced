package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

/**
 * The threats the scan engine currently holds on the device.
 */
public class ThreatInfo {

    private final Context context;

    public ThreatInfo(Context context) {
        this.context = context;
    }

    /** The number of threats found and not yet resolved (0 while the scan engine is not ready). */
    public int getCount() {
        if (context == null) {
            return 0;
        }
        ThreatManager manager = (ThreatManager) SdkRegistry.getInstance(context).getService("sdk:ThreatMgr");
        return manager != null ? manager.getThreatCount() : 0;
    }
}
