/*
 * Holds the nine configuration key names, each made by passing a literal through a_2.d. values()
 * gathers them for the license processor.
 */
package com.zenrivio.vpn.sdkfwc

import org.apache.html.dom.a_2

object VPNConfigKeys {
    val CONNECT_VPN_OVER_CELLULAR_NETWORK = a_2.d("connect_vpn_over_cellular_network")
    val IPV4_DNS_PROXY_HOST = a_2.d("ipv4_dns_proxy_host")
    val IPV6_DNS_PROXY_HOST = a_2.d("ipv6_dns_proxy_host")
    val IPV4_DO53_PROXY_HOST = a_2.d("ipv4_d053_proxy_host")
    val IPV6_DO53_PROXY_HOST = a_2.d("ipv6_d053_proxy_host")
    val CARRIER_ID = a_2.d("vpn_carrier_id")
    val PRODUCT_ID = a_2.d("vpn_product_id")
    val COUNTRY_CODE = a_2.d("vpn_country_code")
    val LOGGER_INFO = a_2.d("debug")

    /**
     * A key declared above but left out of this array is not returned by getConfigKeys.
     */
    fun values(): Array<String>{
        return arrayOf(
            CONNECT_VPN_OVER_CELLULAR_NETWORK,
            IPV4_DNS_PROXY_HOST,
            IPV6_DNS_PROXY_HOST,
            IPV4_DO53_PROXY_HOST,
            IPV6_DO53_PROXY_HOST,
            CARRIER_ID,
            PRODUCT_ID,
            COUNTRY_CODE,
            LOGGER_INFO
        )
    }
}
