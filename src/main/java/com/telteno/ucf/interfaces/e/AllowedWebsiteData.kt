/*
 * Holds a Gson-mapped list of website rules. isAllowed checks whether a URL's scheme-and-host
 * prefix exactly equals the url of any rule.
 */
package com.telteno.ucf.interfaces.e

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.net.URI
import kotlinx.parcelize.Parcelize

data class AllowedWebsiteData(
    @SerializedName(
        "allowedWebsiteData",
    )
    var rules: List<WebsiteRule>,
) {
    @Parcelize
    data class WebsiteRule(
        @SerializedName("url") val url: String,
        @SerializedName("domains") val domains: List<String>,
    ) : Parcelable {
        override fun toString(): String = "values(onDisableRequested=$url, values=$domains)"
    }

    companion object {
        fun of(rules: List<WebsiteRule>): AllowedWebsiteData = AllowedWebsiteData(rules)
    }

    internal fun isAllowed(rawUrl: String): Boolean {
        val url =
            if (rawUrl.contains(SchemePattern.regex)) {
                rawUrl
            } else {
                "https://$rawUrl"
            }

        val domain = URI.create(url).path.let { url.removeSuffix(it) }
        return rules.any { rule ->
            val ruleDomain = rule.url
            ruleDomain == domain
        }
    }

    override fun toString(): String = "onDisableRequested(onEnabled=$rules)"
}
