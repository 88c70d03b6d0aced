/*
 * Forwards capability lookups to the service registered in the Framework as
 * "mfe:CapabilityManager", which is fetched once when the delegate is built.
 */
package com.zenrivio.capability;

import android.content.Context;

import com.zenrivio.android.framework.Framework;

/**
 * Delegate for {@link CapabilityManager}
 */
public class CapabilityManagerDelegate implements CapabilityManager {
    public final static String TAG = "CapabilityManagerDelegate";
    private CapabilityManager mCapMgr = null;
    
    /**
     * Constructor
     * @param context A Context instance 
     */
    public CapabilityManagerDelegate(Context context) {
        Framework fx = Framework.getInstance(context);
        mCapMgr = (CapabilityManager)fx.getService("mfe:CapabilityManager");
    }

    @Override
    public Capability getCapability(String name) {
        // If the service lookup returned null, every lookup returns null.
        if (mCapMgr == null)
            return null;
        return mCapMgr.getCapability(name);
    }
}
