/*
 * Builds one shared resolver that tries several DNS-over-HTTPS endpoints in a fixed order and uses
 * the system resolver last. Each endpoint has its own OkHttp client and fixed bootstrap addresses,
 * so reaching the DoH server needs no prior DNS lookup. All four endpoints read one flag, computed
 * once from the device's network interfaces, that decides whether IPv6 answers are requested.
 */
package com.lanrinor.sdk.api.doh

import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface

import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

object DoH {

    /**
     * Lazy, so the interface scan runs once, when the first endpoint builder below reads it during
     * object initialization.
     */
    private val ipv6Ready: Boolean by lazy { hasIpV6Insets() }

    private val cloudFlarePost: DnsOverHttps = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://cloudflare-dns.com/dns-query".toHttpUrl())
            .post(true)
            .includeIPv6(ipv6Ready)
            .bootstrapDnsHosts(listOf("1.1.1.1", "1.0.0.1").map { InetAddress.getByName(it) })
            .build()

    /**
     * Unlike the other endpoints this one leaves out post(true), so its queries go out as GET
     * requests; its URL host is an IP literal, so reaching it needs no name resolution.
     */
    private val cloudFlareIp: DnsOverHttps = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://1.1.1.1/dns-query".toHttpUrl())
            .includeIPv6(ipv6Ready)
            .bootstrapDnsHosts(listOf("1.1.1.1", "1.0.0.1").map { InetAddress.getByName(it) })
            .build()

    private val googleDoH: DnsOverHttps = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://dns.google/dns-query".toHttpUrl())
            .post(true)
            .includeIPv6(ipv6Ready)
            .bootstrapDnsHosts(listOf("8.8.8.8", "8.8.4.4").map { InetAddress.getByName(it) })
            .build()

    private val quad9DoH: DnsOverHttps = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://dns.quad9.net/dns-query".toHttpUrl())
            .post(true)
            .includeIPv6(ipv6Ready)
            .bootstrapDnsHosts(listOf("9.9.9.9").map { InetAddress.getByName(it) })
            .build()

    /**
     * The order which we check DoH providers for
     */
    @JvmField
    val dns: Dns = FallbackDns(cloudFlarePost, cloudFlareIp, googleDoH, quad9DoH, Dns.SYSTEM)

    /**
     * Whether any network interface has a global (non-loopback, non-local) IPv6 address
     */
    private fun hasIpV6Insets() = NetworkInterface.getNetworkInterfaces()
            .toList()
            .flatMap { it.interfaceAddresses.map { address -> address.address } }
            .filter { it is Inet6Address }
            .any { !it.isLoopbackAddress && !it.isLinkLocalAddress && !it.isSiteLocalAddress }
}
