package com.zenrivio.partner;

import android.content.Context;

import com.zenrivio.android.vpn.exception.LoginException;
import com.zenrivio.android.vpn.exception.SDKException;
import com.zenrivio.android.vpn.result.callback.LoginCallback;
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

    /** Whether this build carries the partner's VPN engine (registered with the SDK). */
    public boolean isPartnerBuild() {
        return VPNMgrDelegate.getVPNManger(context) != null;
    }

    /** Whether the partner VPN can be used: its engine is registered and initialised. */
    public boolean isVpnSupported() {
        return isVpnInitialized();
    }

    public boolean isInitialized() {
        return isVpnInitialized();
    }

    /** Whether the VPN engine holds a signed-in user. */
    public boolean isLoggedIn() {
        VPNManager vpnManager = VPNMgrDelegate.getVPNManger(context);
        return vpnManager != null && vpnManager.isAuthenticated();
    }

    /**
     * Signs the carrier account in to the partner VPN.
     *
     * STAND-IN: the partner's sign-in service is not rebuilt; the sign-in always fails, so the
     * VPN stays signed out.
     */
    public void login(LoginRequest request, LoginCallback callback) {
        callback.failure(new LoginException(new SDKException(-1, "Partner VPN sign-in is not available")));
    }
}
