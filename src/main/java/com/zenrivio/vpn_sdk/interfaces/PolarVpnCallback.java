/*
 * Adds one callback taking an error message string to PolarCallback; updateVpnProtocolForCustomDns
 * and resetVpnProtocol take this type.
 */
package com.zenrivio.vpn_sdk.interfaces;

import com.lanrinor.sdk.view.PolarCallback;

public interface PolarVpnCallback extends PolarCallback {

    void ipAddressAreEmpty(String errMsg);


}
