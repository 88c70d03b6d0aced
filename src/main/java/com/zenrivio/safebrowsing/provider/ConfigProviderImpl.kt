/*
 * Picks the IPv4 or IPv6 DNS proxy host name from ConfigManager, choosing the key by whether
 * AppStateManager reports a child flow and, if so, by the child's age band. Both getters read
 * state on every call, so a change of flow or age shows up on the next lookup.
 */
package com.zenrivio.safebrowsing.provider

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class ConfigProviderImpl @Inject constructor(
    private val configManager: ConfigManager,
    private val appStateManager: AppStateManager
) : ConfigProvider {

    /** The config keys of the DNS proxy hosts; an unset key reads as an empty host name. */
    enum class Config {
        SB_IPV4_DNS_PROXY_HOST, SB_IPV4_DNS_PROXY_HOST_CHILD_0_7, SB_IPV4_DNS_PROXY_HOST_CHILD_8_12,
        SB_IPV4_DNS_PROXY_HOST_CHILD_13, SB_IPV6_DNS_PROXY_HOST, SB_IPV6_DNS_PROXY_HOST_CHILD_0_7,
        SB_IPV6_DNS_PROXY_HOST_CHILD_8_12, SB_IPV6_DNS_PROXY_HOST_CHILD_13
    }

    /**
     * Forwards to the two-argument getString with an empty default, so the one-argument calls
     * below resolve here without recursing.
     */
    private fun ConfigManager.getString(key: String): String = getString(key, "")

    override fun getIPV4DnsProxyHostName(): String {

        return if (appStateManager.isChildFlow()) {
            val childAge = appStateManager.getChildAge()
            // Bands: age 5 reads CHILD_0_7, age 12 reads CHILD_8_12, and any other value, such as
            // 13, 40 or -1, reads CHILD_13.
            if (childAge in 0..7)
                configManager.getString(Config.SB_IPV4_DNS_PROXY_HOST_CHILD_0_7.name)
            else if (8 <= childAge && childAge < 13)
                configManager.getString(Config.SB_IPV4_DNS_PROXY_HOST_CHILD_8_12.name)
            else
                configManager.getString(Config.SB_IPV4_DNS_PROXY_HOST_CHILD_13.name)
        } else {
            configManager.getString(Config.SB_IPV4_DNS_PROXY_HOST.name)
        }
    }

    override fun getIPV6DnsProxyHostName(): String {
        // Same flow check and age bands as the IPv4 getter; keep the two in step.
        return if (appStateManager.isChildFlow()) {
            val childAge = appStateManager.getChildAge()
            if (childAge in 0..7)
                configManager.getString(Config.SB_IPV6_DNS_PROXY_HOST_CHILD_0_7.name)
            else if (8 <= childAge && childAge < 13)
                configManager.getString(Config.SB_IPV6_DNS_PROXY_HOST_CHILD_8_12.name)
            else
                configManager.getString(Config.SB_IPV6_DNS_PROXY_HOST_CHILD_13.name)
        } else {
            configManager.getString(Config.SB_IPV6_DNS_PROXY_HOST.name)
        }
    }
}
