package com.telteno.ucf.breachnews.request

/** The requests of the breach-news feature, by the name under which they are tracked. */
sealed class BreachNewsRequests(val name: String) {
    class CallbackRequest : BreachNewsRequests("breach_news_status_request")
    class EnabledRequest : BreachNewsRequests("breach_news_enabled_request")
    class DisabledRequest : BreachNewsRequests("breach_news_news_request")
    class SearchRequest : BreachNewsRequests("breach_news_search_request")
}
