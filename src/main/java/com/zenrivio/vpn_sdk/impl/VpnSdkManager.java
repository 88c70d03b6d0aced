/*
 * Lazily creates and caches one VPNManagerImpl in a static field. getInstance calls the
 * synchronized getVpnManager, which builds it on first use with that call's Context and returns
 * the cached object afterwards.
 */
package com.zenrivio.vpn_sdk.impl;

import android.content.Context;

import com.zenrivio.vpn_sdk.interfaces.VPNManager;

public class VpnSdkManager {

    private static VPNManager vpnManager = null;

    /**
     * Returns an instance of VpnManager.
     * @return VpnManager.
     */
    public static VPNManager getInstance(Context context){
        return getVpnManager(context);
    }

    public static synchronized VPNManager getVpnManager(Context context) {
        // Once the instance exists, later calls ignore their Context argument.
        if (vpnManager == null){
            vpnManager = new VPNManagerImpl(context);
        }
        return vpnManager;
    }
}
