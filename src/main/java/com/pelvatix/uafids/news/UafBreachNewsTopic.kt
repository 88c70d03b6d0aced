/*
 * Builds a mutable app-side breach topic from an SDK topic, copying its logo, subscription flag
 * and company URL, keeping only category names, and adding the company URL's host as a domain
 * name.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsTopic
import java.util.Date

data class UafBreachNewsTopic(
    val id: String,
    var name: String,
    var logoUrl: java.net.URL?,
    var latestBreachedDate: Date?,
    var categories: List<String>,
    var isSubscribed: Boolean?,
    var companyUrl: java.net.URL? = null,
    var domainName: String? = null,
) {
    companion object {
        fun fromTelteNoBreachNewsTopic(newsTopic: BreachNewsTopic): UafBreachNewsTopic {
            val companyUrl = newsTopic.companyUrl
            // This is only the host part of the URL, with no scheme or path; it is null when the
            // topic has no company URL.
            val domainName: String? = newsTopic.companyUrl?.let { url -> url.host }
            return UafBreachNewsTopic(
                id = newsTopic.id.serializeToEphemeralID(),
                name = newsTopic.name,
                logoUrl = newsTopic.logoUrl,
                latestBreachedDate = newsTopic.latestBreachedDate?.let {
                    // Date.from takes an Instant, and it runs only when a date is present, so a
                    // missing date stays null.
                    Date.from(
                        it
                    )
                },                categories = newsTopic.categories.map { it.name },
                isSubscribed = newsTopic.isSubscribed,
                companyUrl = companyUrl,
                domainName = domainName,
            )
        }
    }
}
