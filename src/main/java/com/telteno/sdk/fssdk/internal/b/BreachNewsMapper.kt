package com.telteno.sdk.fssdk.internal.b

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.internal.breachnews.toBreachNewsArticle
import com.telteno.sdk.fssdk.internal.breachnews.toBreachNewsError
import com.telteno.sdk.fssdk.internal.breachnews.toBreachNewsTopic
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.NewsError
import com.telteno.ucf.breachnews.model.TopicData

/**
 * Maps the breach-news items and errors of the ucf layer that the mapping collectors of this
 * package receive to the public SDK types (the same mapping as the breachnews package's mappers).
 */
internal object BreachNewsMapper {
    fun toArticle(item: ArticleData): BreachNewsArticle = item.toBreachNewsArticle()

    fun toTopic(item: TopicData): BreachNewsTopic = item.toBreachNewsTopic()

    fun toError(error: NewsError): BreachNewsError = error.toBreachNewsError()
}
