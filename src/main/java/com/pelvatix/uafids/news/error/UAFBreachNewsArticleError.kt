/*
 * Narrows the breach news errors to the article case, so an article lookup failure can be handled
 * separately or as the base type.
 */
package com.pelvatix.uafids.news.error

sealed class UAFBreachNewsArticleError : UAFBreachNewsError() {

    data class ArticleNotFound(val message: String, val transactionId: String?) :
        UAFBreachNewsArticleError()
}
