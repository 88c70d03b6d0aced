package com.zenrivio.vpn.dagger

/** Implemented by the application, which holds the VPN component. */
interface VPNComponentProvider {
    fun getVPNComponent(): VpnComponent
}
