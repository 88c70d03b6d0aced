package com.android.mcafee.identity.utils

import java.net.URI

/** Helpers for the site addresses that come with breach records. */
object URLUtil {

    /**
     * The host of [url] without a leading "www.", for display: "https://www.shop.com/x" gives
     * "shop.com". A value without a scheme is read as a host ("shop.com/login" gives "shop.com");
     * null, blank or unparsable input gives the input itself (or "").
     */
    @JvmStatic
    fun getHostFromURL(url: String?): String {
        if (url.isNullOrBlank()) return ""
        val withScheme = if (url.contains("://")) url else "http://$url"
        val host = try {
            URI(withScheme.trim()).host
        } catch (e: Exception) {
            null
        } ?: return url
        return host.removePrefix("www.")
    }
}
