/*
 * Declares what the VPN module reads from and writes to the host app: setup, feature and
 * notification flags, account and device identifiers, auto-connect and connection rules, and the
 * plan-change retry flag.
 */
package com.zenrivio.vpn.provider

interface ExternalDependencyProvider {
    fun reTryRequestPlanChanged(tryRequestPlanChanged: Boolean)
    fun isVpnSetupCompleted(): Boolean
    fun isSBConnectedManually(): Boolean
    fun isVPNFeatureEnabled(): Boolean
    fun getProvisionId(): String
    fun getAffId(): Int
    fun getCSPAppId(): String
    fun getCountryCode(): String
    fun getDeviceId(): String
    fun getCspClientId(): String
    fun isVpnNotificationEnabled(): Boolean
    fun shouldSkipNotification(): Boolean
    fun autoConnect(): Boolean
    fun getVpnConnectionRules(): String
}
