/*
 * Contract for the SB manual-connect and connected flags plus a VPN state check.
 */
package com.zenrivio.safebrowsing.provider

interface ExternalProvider {
    fun isSBConnectManually(): Boolean
    fun updateSBConnectManually(status: Boolean)
    fun isSBConnected(): Boolean
    fun updatedSBConnectionStatus(status: Boolean)
    fun isLanriNorVPNConnected(): Boolean
}
