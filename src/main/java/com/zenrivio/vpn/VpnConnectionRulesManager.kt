package com.zenrivio.vpn

/**
 * Applies VPN settings that depend on the current WiFi network's security and on filter options.
 */
interface VpnConnectionRulesManager {
    /**
     * If WiFi network is unsecured, then apply related insecure pod settings
     */
    fun applyInsecureConnectionRules()
     /**
     * If WiFi network is secured, then apply related pod settings
     */
    fun applySecureConnectionRules()
    /**
     * Restarts the VPN
     */
    fun reStartVPN(isUpgrade: Boolean = false)
    /**
     * Depending on [key] and [value], update the required pod settings
     */
    fun updateFilterPodSettings(key: String?, value: String?)
}
