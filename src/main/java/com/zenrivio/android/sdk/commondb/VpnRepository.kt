/*
 * Declares storage for VPN preferences: whitelisted packages held as one string, the
 * auto-connection setting, the safe reconnect status and the targeted country code. Each getter is
 * nullable.
 */
package com.zenrivio.android.sdk.commondb

interface VpnRepository {

    fun persistVpnWhiteListedPackage(packageList: String)
    fun getVpnWhiteListedPackage(): String?
    fun persistVpnAutoConnectionPreference(setting: String)
    fun getVpnAutoConnectionPreference(): String?
    fun persistSafeReconnectStatus(status: Boolean)
    fun getSafeReconnectStatus(): Boolean?
    fun persistVpnTargetedCountryCode(code:String)
    fun getVpnTargetedCountryCode():String?
}
