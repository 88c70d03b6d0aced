package com.telteno.ucf.breachnews.data.source.articles

import com.telteno.ucf.breach.model.BreachNewsTopic
import java.util.concurrent.ConcurrentHashMap

/** The breach-news articles loaded so far, by id; cleared when the feature is reset. */
class ArticleSource {
    private val articles = ConcurrentHashMap<String, BreachNewsTopic>()

    fun put(topics: List<BreachNewsTopic>) {
        topics.forEach { articles[it.id()] = it }
    }

    fun get(id: String): BreachNewsTopic? = articles[id]

    fun all(): List<BreachNewsTopic> = articles.values.sortedByDescending { it.publishedAt() }

    suspend fun reset() {
        articles.clear()
    }
}
