/*
 * Keeps one nullable article list for as long as this instance lives; saving clears it and then
 * stores the new list, and both write methods return false only when an exception is caught.
 */
package com.telteno.ucf.content.data.articles.local

import com.telteno.ucf.content.model.Article

// Keeps the articles in memory only.
class InMemoryArticleStorage : ArticleStorage {
    private companion object

    private var cachedArticles: List<Article>? = null

    /**
     * Returns null before any save and after clearCache; a saved empty list stays non-null.
     */
    override suspend fun getCachedArticles(): List<Article>? = cachedArticles

    override suspend fun saveArticles(articles: List<Article>): Boolean {
        var isStored = true
        try {
            clearCache()
            cachedArticles = articles
        } catch (e: Exception) {
            isStored = false
            e.message
        }
        return isStored
    }

    override suspend fun clearCache(): Boolean {
        var isRemoved = true
        try {
            cachedArticles = null
        } catch (e: Exception) {
            isRemoved = false
            e.message
        }
        return isRemoved
    }
}
