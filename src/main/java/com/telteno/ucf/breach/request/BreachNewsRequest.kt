package com.telteno.ucf.breach.request

/** The requests of breach news, by the name under which they are tracked. */
sealed class BreachNewsRequest(val name: String) {
    class SearchTopics : BreachNewsRequest("breach_news_search_topics")
    class TopicList : BreachNewsRequest("breach_news_topic_list")
}
