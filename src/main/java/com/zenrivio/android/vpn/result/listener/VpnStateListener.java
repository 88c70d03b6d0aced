package com.zenrivio.android.vpn.result.listener;

import com.zenrivio.android.vpn.exception.SDKException;
import com.zenrivio.android.vpn.result.data.VPNState;

/**
 * Listener for VPN state changes and errors
 */
public interface VpnStateListener {

    void vpnStateChanged(VPNState state);

    /**
     * Errors arrive here as an SDKException, separately from state changes.
     */
    void vpnError(SDKException exception);
}
