/*
 * Reads VPN settings from the configuration storage named vpn.license.config. Each getter looks
 * that storage up again through a new StorageManagerDelegate and casts it to
 * InMemoryConfigurationStorage, so no reference is cached. String getters return the stored value
 * unchanged, and boolean getters use a default when the key is absent.
 */
package com.zenrivio.vpn.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.InMemoryConfigurationStorage
import com.zenrivio.stp.storage.PpConfigurationStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

object VPNConfig : PpConfigurationStorage("vpn.license.config") {

    private const val STORAGE_NAME = "vpn.license.config"

    fun getStorage(context: Context?): Storage {
        // A null context throws NullPointerException here, even though the parameter is nullable.
        val delegate = StorageManagerDelegate(context!!)
        return delegate.getStorage(STORAGE_NAME)
    }

    private fun getConfigValue(context: Context,configKey: String): String {
        // Throws ClassCastException if the storage found under this name is another Storage type.
        return (getStorage(context) as InMemoryConfigurationStorage).getConfigValue(configKey)
    }

    private fun getBooleanConfig(context: Context,configKey: String, defaultValue: Boolean): Boolean {
        // A present key is always parsed. parseBoolean gives true only for "true" in any letter
        // case, so "TRUE" is true, while "yes" or "1" is false. An absent key returns
        // defaultValue.
        return if ((getStorage(context) as InMemoryConfigurationStorage).contains(configKey)) {
            var value = getConfigValue(context, configKey)
            value = value ?: "false"
            return java.lang.Boolean.parseBoolean(value)
        } else {
            defaultValue
        }
    }

    fun isVPNOverCellNetworkAllowed(context: Context): Boolean{
        // Cellular use counts as allowed when the key is unset.
        return getBooleanConfig(context, VPNConfigKeys.CONNECT_VPN_OVER_CELLULAR_NETWORK, true)
    }

    fun isLoggingEnabled(context: Context): Boolean{
        // Logging stays off when the key is unset.
        return getBooleanConfig(context, VPNConfigKeys.LOGGER_INFO, false)
    }

    fun getIPV4DnsProxyHostName(context: Context): String{
        return getConfigValue(context, VPNConfigKeys.IPV4_DNS_PROXY_HOST)
    }

    fun getIPV6DnsProxyHostName(context: Context): String{
        return getConfigValue(context, VPNConfigKeys.IPV6_DNS_PROXY_HOST)
    }

    fun getIPV4D053ProxyHostName(context: Context): String {
        return getConfigValue(context, VPNConfigKeys.IPV4_DO53_PROXY_HOST)
    }

    fun getIPV6D053ProxyHostName(context: Context): String {
        return getConfigValue(context, VPNConfigKeys.IPV6_DO53_PROXY_HOST)
    }

    fun getCarrierId(context: Context): String{
        return getConfigValue(context, VPNConfigKeys.CARRIER_ID)
    }

    fun getProductId(context: Context): String{
        return getConfigValue(context, VPNConfigKeys.PRODUCT_ID)
    }

    fun getCountryCode(context: Context): String {
        return getConfigValue(context, VPNConfigKeys.COUNTRY_CODE)
    }
}
