/*
 * Declares the operations callers use to control the VPN: listing countries, starting and stopping
 * a tunnel, and reading or changing the excluded packages, safe reconnect and auto-connect
 * settings. Country lists, connection status and data usage come back through callbacks, while the
 * other queries return directly.
 */
package com.zenrivio.vpn.sdk

import com.zenrivio.vpn.impl.AutoConnectSetting
import com.zenrivio.vpn.impl.VPNCountryCallback
import com.zenrivio.vpn.impl.VPNDataCallback
import com.zenrivio.vpn.impl.VPNStatusCallback

interface VPN {
    /*
    These methods will manage VPN.
     */
    fun getCountryList(callback: VPNCountryCallback)
    /**
     * countryCode may be null, and the set names the packages to leave unprotected.
     */
    fun startVPN(countryCode: String?, unprotectedPackages: Set<String>, callback: VPNStatusCallback)
    fun stopVPN()
    fun updateUnprotectedPackages(unprotectedPackages: Set<String>, reconnectVpn: Boolean)
    fun getUnprotectedPackages(): Set<String>
    fun getSafeReconnectState(): Boolean
    fun updateSafeReconnectState(safeReconnectState: Boolean, reconnectVpn: Boolean)
    fun isVPNConnectionInProgress(): Boolean
    fun isVpnConnected(): Boolean
    fun getDataUsage(callback: VPNDataCallback)
    fun isVPNProfileInstalled(): Boolean
    fun updateAutoConnectSetting(setting: AutoConnectSetting)
    fun getAutoConnectSetting(): AutoConnectSetting?
    fun clearAuthentication()
}
