package com.zenrivio.vpn

/** Watches for the device moving to and from a cellular network, for the VPN over cellular setting. */
interface VPNCellularConnectionManager {
    fun startCellularNetworkChangeObserver()

    fun stopCellularNetworkChangeObserver()
}
