package com.lanrinor.sdk.listener

import com.lanrinor.pub.aidl.VpnConnectionStatus

/**
 * Told of every change of the VPN connection status.
 */
interface VpnStatusListener {
    /** needToStoreVpnStatus tells whether the host should persist the new status. */
    fun onStatusChanged(status: VpnConnectionStatus, needToStoreVpnStatus: Boolean)
}
