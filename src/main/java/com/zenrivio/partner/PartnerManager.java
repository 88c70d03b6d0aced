package com.zenrivio.partner;

import android.content.Context;

import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

/**
 * Entry point of the partner (carrier) VPN features. It reaches the VPN engine through the SDK's
 * VPN manager.
 */
public class PartnerManager {

    private static PartnerManager instance;

    private final Context context;

    private PartnerManager(Context context) {
        this.context = context;
    }

    public static synchronized PartnerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PartnerManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Whether the VPN engine is registered with the SDK and initialised.
     */
    public boolean isVpnInitialized() {
        VPNManager vpnManager = VPNMgrDelegate.getVPNManger(context);
        return vpnManager != null && vpnManager.isInitialized();
    }
}
