/*
 * Picks the IPv4 and IPv6 proxy host names and decides whether VPN use must be blocked on cellular
 * data. The D053 host from VPNConfig is chosen only when split initialization succeeded and the
 * treatment flag is true; otherwise the DNS proxy host is used.
 */
package com.zenrivio.vpn.core

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.stp.util.NetworkUtils
import com.zenrivio.vpn.sdkfwc.VPNConfig

internal object Util {
    private const val TAG = "VPN.Util"

    fun getIpv4Host(context: Context): String {
        val sdkStateManager = SdkStateManager.Companion
        return if (sdkStateManager.splitInitializationSuccess
            && sdkStateManager.sbTreatmentValue
        ) {
            VPNConfig.getIPV4D053ProxyHostName(context)
        } else {
            VPNConfig.getIPV4DnsProxyHostName(context)
        }
    }

    fun getIpv6Host(context: Context): String {
        val sdkStateManager = SdkStateManager.Companion
        return if (sdkStateManager.splitInitializationSuccess
            && sdkStateManager.sbTreatmentValue
        ) {
            VPNConfig.getIPV6D053ProxyHostName(context)
        } else {
            VPNConfig.getIPV6DnsProxyHostName(context)
        }
    }

    fun restrictVpnOverCellularNetwork(context: Context): Boolean {
        if (!VPNConfig.isVPNOverCellNetworkAllowed(context)) {
            // Checked only when config forbids VPN over cellular, so true needs both conditions;
            // every other case falls through to false.
            if (NetworkUtils().isDataGoingOverCellularNetwork(context)) {
                McLog.d(TAG, "Restrict VPN over cellular network")
                return true
            }
        }
        return false
    }
}
