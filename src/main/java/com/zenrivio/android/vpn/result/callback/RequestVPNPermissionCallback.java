/*
 * Signals the end of a VPN permission request via complete, or a failure with its exception.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.RequestVPNPermissionException;

public interface RequestVPNPermissionCallback {
    void complete();
    void failure(RequestVPNPermissionException e);
}
