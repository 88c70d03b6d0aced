package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * A feature of breach news.
 */
public interface BreachNewsSdk : Feat<Feat.InitializationError> {

    /**
     * Observe the recent breach news articles.
     *
     * @param subscribedOnly Whether only return most recent articles of topics that the user has
     * subscribed to. Set subscribedOnly to false to return the most recent articles even if the
     * user has not subscribed to any breach news topic.
     *
     * @return [SdkResult] of a list of [BreachNewsArticle].
     * @see getArchivedArticles
     */
    public fun getRecentArticles(subscribedOnly: Boolean = true): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>>

    /**
     * Observe the archived breach news articles.
     *
     * @return [SdkResult] of a list of [BreachNewsArticle].
     * @see getRecentArticles
     */
    public fun getArchivedArticles(): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>>

    /**
     * Get details of a breach news article.
     *
     * @return [SdkResult] of [BreachNewsArticle].
     */
    public fun getBreachArticle(breachNewsArticleId: BreachNewsArticleID): Flow<SdkResult<BreachNewsArticle, BreachNewsError>>

    /**
     * Get breach news articles for given [BreachNewsTopic]
     * @return a list of [BreachNewsArticle] for the topic
     */
    public fun getArticlesByTopic(topic: BreachNewsTopic): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>>

    /**
     * Archives recent news articles
     */
    public fun archiveArticles(articleIds: List<BreachNewsArticleID>): Flow<SdkResult<Unit, BreachNewsError>>

    /**
     * Move one or more archived articles to the recent articles
     */
    public fun unarchiveArticles(articleIds: List<BreachNewsArticleID>): Flow<SdkResult<Unit, BreachNewsError>>

    /**
     * List all available [BreachNewsTopic].
     */
    public fun getTopics(): Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>>

    /**
     * List all subscribed [BreachNewsTopic]s.
     */
    public fun getSubscribedTopics(): Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>>

    /**
     * Subscribe to the list of [BreachNewsTopicID].
     */
    public fun subscribeToTopics(ids: List<BreachNewsTopicID>): Flow<SdkResult<Unit, BreachNewsError>>

    /**
     * Unsubscribes from the provided list of [BreachNewsTopic]s.
     */
    @Deprecated(
        message = "Please use the 'unsubscribeFromTopics' method to unsubscribe from breach news topics with breach news topic IDs instead.",
        replaceWith = ReplaceWith("TelteNoSdk.breachNews.unsubscribeFromTopics()")
    )
    /**
     * The replacement expression points at unsubscribeFromTopics, which takes topic IDs, so
     * callers holding full topics must map each one to its id before switching.
     */
    public fun unsubscribeTopics(topics: List<BreachNewsTopic>): Flow<SdkResult<Unit, BreachNewsError>>

    /**
     * Unsubscribes from the provided list of [BreachNewsTopicID]s.
     */
    public fun unsubscribeFromTopics(ids: List<BreachNewsTopicID>): Flow<SdkResult<Unit, BreachNewsError>>

    /**
     * Subscribes to the provided list of [BreachNewsTopic]s.
     */
    @Deprecated(
        message = "Please use the 'subscribeToTopics' method to subscribe to breach news topics with breach news topic IDs instead.",
        replaceWith = ReplaceWith("this.subscribeToTopics()")
    )
    /**
     * This mirrors unsubscribeTopics: the replacement subscribeToTopics takes topic IDs, so
     * callers holding full topics pass each one's id instead. Both deprecated methods keep the
     * same return type, so switching to the ID-based calls needs no change to how results are
     * collected. Kotlin shows a warning at each call site, and the IDE offers the ReplaceWith
     * expression as a quick fix, though the argument still has to be filled in by hand.
     */
    public fun subscribeTopics(topics: List<BreachNewsTopic>): Flow<SdkResult<Unit, BreachNewsError>>
}
