/*
 * Defines the fixed set of breach news events as a sealed hierarchy, so a when over
 * BreachNewsEvent can cover every case. Each subclass is a data class whose only property is the
 * eventName it overrides, defaulting to its own snake_case name.
 */
package com.telteno.ucf.breachnews.event

sealed class BreachNewsEvent : com.telteno.ucf.pedestal.core.events.model.Event {
    /**
     * A caller may pass a different eventName, which replaces the default. Equality and hashing
     * then follow that string.
     */
    data class GetTopics(override val eventName: String = "breach_news_get_topics_event") : BreachNewsEvent()
    data class GetSubscribedTopics(override val eventName: String = "breach_news_get_subscribed_topics_event") : BreachNewsEvent()
    data class SubscribeTopics(override val eventName: String = "breach_news_subscribe_topics_event") : BreachNewsEvent()
    data class UnsubscribeTopics(override val eventName: String = "breach_news_unsubscribe_topics_event") : BreachNewsEvent()
    data class GetBreachArticle(override val eventName: String = "breach_news_get_breach_article_event") : BreachNewsEvent()
    data class GetArticleByTopic(override val eventName: String = "breach_news_get_article_by_topic_event") : BreachNewsEvent()
    data class GetRecentArticles(override val eventName: String = "breach_news_get_recent_articles_event") : BreachNewsEvent()
    data class GetArchiveArticles(override val eventName: String = "breach_news_get_archive_articles_event") : BreachNewsEvent()
    data class ArchiveArticles(override val eventName: String = "breach_news_archive_articles_event") : BreachNewsEvent()
    data class UnarchiveArticles(override val eventName: String = "breach_news_unarchive_articles_event") : BreachNewsEvent()
}
