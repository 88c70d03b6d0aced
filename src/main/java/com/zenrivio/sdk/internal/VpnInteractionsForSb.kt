/*
 * Declares turning SB over VPN on or off and querying both statuses.
 */
package com.zenrivio.sdk.internal

interface VpnInteractionsForSb {
    fun turnONSBOverVPN(callback: CustomDNSCallback)
    fun turnOFFSBOverVPN()
    fun getVPNConnectionStatus(): Boolean
    fun getSBOverVPNConnectionStatus(): Boolean
}
