/*
 * Reports the current VPNState on success, or a VPNStateException on failure.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.VPNStateException;
import com.zenrivio.android.vpn.result.data.VPNState;

public interface VPNStateCallback {

    void success(VPNState vpnState);

    void failure(VPNStateException e);
}
