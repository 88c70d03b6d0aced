/*
 * Single-method listener that receives connection state changes as VPNConnectionStatus values.
 */
package com.zenrivio.vpn.impl

interface VPNStatusCallback {

    fun onVpnStatus(status: VPNConnectionStatus)

    /**
     * Besides the tunnel states, these values cover permission results, retries and specific error
     * causes.
     */
    enum class VPNConnectionStatus {
        CONNECTING,
        DISCONNECTING,
        CONNECTED,
        ERROR,
        DISCONNECTED,
        DISCONNECT_HANDSHAKE_ERROR,
        PERMISSIONGIVEN,
        PERMISSIONDECLINED,
        VPN_PERMISSION_NEEDED,
        UNKNOWN_HOST_EXCEPTION,
        NO_VPN_OVER_CELLULAR_NETWORK,
        SB_OVER_VPN_ERROR,
        RETRY_VPN_CONNECTED,
        RETRY_VPN_DISCONNECTED,
        GEO_LOC_ERROR;
    }

}
