package com.zenrivio.android.commondb.vpn.data

/**
 * Key names under which VPN values sit in the common data store; changing one orphans values
 * already saved.
 */
internal object VpnConstants {

    /**
     * Internal key name used for persist and retrieve information of
     * safe-reconnect status
     */
    internal const val SAFE_RECONNECT_STATUS = "safe_reconnect_status"

    /**
     * Internal key name used for persist and retrieve information of
     * VPN connection preference
     */
    internal const val VPN_CONNECTION_PREFERENCE = "vpn_connection_preference"

    /**
     * Internal key name used for persist and retrieve information of
     * VPN Targeted country code
     */
    internal const val VPN_TARGETED_COUNTRY_CODE = "vpn_targeted_country_code"

    /**
     * Internal key name used for persist and retrieve information of
     * VPN WhiteListed packages
     */
    internal const val VPN_WHITELISTED_PACKAGES = "vpn_whitelisted_packages"
}
