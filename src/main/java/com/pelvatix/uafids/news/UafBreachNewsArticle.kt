/*
 * Builds the app's own breach news article from an SDK article. The topic is mapped through the
 * topic factory, the id goes through serializeToEphemeralID, and the published date is turned into
 * a string and reformatted with the "MM/dd/yyyy" pattern.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.pelvatix.uafids.utils.Utils

/**
 * breachTitle defaults to the topic's name, and isBreached starts false; isBreached is the only
 * field here that can change after construction.
 */
data class UafBreachNewsArticle(
    val id: String,
    val topic: UafBreachNewsTopic,
    val title: String,
    val shortDescription: String?,
    val longDescription: String?,
    val moreInfo: String?,
    val descriptiveBreachedDate: String?,
    val publishedDate: String?,
    val actions: List<String>?,
    var isBreached: Boolean = false,
    val breachTitle: String = topic.name,
) {
    companion object {
        fun fromBreachNewsArticle(article: BreachNewsArticle): UafBreachNewsArticle {
            // The topic is mapped once up front, so the same value feeds both the topic field and
            // breachTitle.
            val topic = UafBreachNewsTopic.fromTelteNoBreachNewsTopic(article.topic)
            return UafBreachNewsArticle(
                id = article.id.serializeToEphemeralID(),
                topic = topic,
                title = article.title,
                shortDescription = article.shortDescription,
                longDescription = article.longDescription,
                moreInfo = article.moreInfo.toString(),
                descriptiveBreachedDate = article.descriptiveBreachedDate,
                publishedDate = Utils.convertDateTime(
                    dateTime = Utils.instantToString(article.publishedDate),
                    formatter = "MM/dd/yyyy"
                ),
                actions = article.actions,
                breachTitle = topic.name
            )
        }
    }
}
