package com.lanrinor.sdk.model

/**
 * The kinds of analytics events, with the event_type string they are sent with.
 */
enum class AnalyticEventType(val eventTypeString: String) {
    CONNECT("connect"),
    RATING("rating")
}
