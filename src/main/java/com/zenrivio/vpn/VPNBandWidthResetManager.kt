package com.zenrivio.vpn

/** Checks whether the VPN data allowance has been reset and notifies the user about it. */
interface VPNBandWidthResetManager {
    fun syncVpnBandwidthReset()
}
