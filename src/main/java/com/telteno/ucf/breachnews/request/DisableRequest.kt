package com.telteno.ucf.breachnews.request

/** The observing requests of the breach-news screens, by the name under which they are tracked. */
sealed class DisableRequest(val name: String) {
    class Callback : DisableRequest("breach_news_alerts")
    class DisabledCallback : DisableRequest("breach_news_items")
    class ReceiverCallback : DisableRequest("breach_news_user_status")
    class PasswordChangedCallback : DisableRequest("breach_news_list")
    class ValuesCallback : DisableRequest("breach_news_values")
}
