package com.zenrivio.safebrowsing.provider

/**
 * Configuration of safe browsing: the DNS proxy host names it routes through.
 */
interface ConfigProvider {
    fun getIPV4DnsProxyHostName(): String

    fun getIPV6DnsProxyHostName(): String
}
