package com.zenrivio.vpn

/** Checks whether the VPN data allowance is used up and notifies the user about it. */
interface VPNBandwidthExpiredManager {
    fun syncVpnBandwidthExpired()
}
