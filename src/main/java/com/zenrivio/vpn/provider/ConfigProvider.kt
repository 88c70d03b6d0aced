package com.zenrivio.vpn.provider

/**
 * Configuration the VPN module reads from the app's remote config.
 */
interface ConfigProvider {
    /**
     * Base URL of the VPN token service.
     */
    fun getTokenURL(): String
}
