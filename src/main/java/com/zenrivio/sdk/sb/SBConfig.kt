/*
 * Mutable holder of the IPv4 and IPv6 URLs for SBConfigurations; setters overwrite in place, so
 * all holders of this instance see changes.
 */
package com.zenrivio.sdk.sb

import androidx.annotation.Keep

import com.zenrivio.sb.core.SBConfigurations

@Keep
class SBConfig(
    private var ipv4Url: String,
    private var ipv6Url: String
) : SBConfigurations {
    override fun getIpv4Url(): String = ipv4Url

    override fun getIpv6Url(): String = ipv6Url

    override fun setIpv4Url(value: String) {
        ipv4Url = value
    }

    override fun setIpv6Url(value: String) {
        ipv6Url = value
    }
}
