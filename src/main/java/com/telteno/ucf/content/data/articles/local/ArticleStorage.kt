package com.telteno.ucf.content.data.articles.local

import com.telteno.ucf.content.model.Article

/**
 * Local store of the last articles loaded; the boolean results tell whether the change was made.
 */
interface ArticleStorage {
    suspend fun getCachedArticles(): List<Article>?

    suspend fun saveArticles(articles: List<Article>): Boolean

    suspend fun clearCache(): Boolean
}
