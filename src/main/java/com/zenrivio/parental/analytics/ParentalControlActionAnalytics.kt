/*
 * Sends one analytics event for a user action in parental controls. Callers must supply eventId,
 * screenName, transportChannel, magicLinkDetails and childDevicePlatform, and the rest have
 * defaults. publish() builds a map of hit_* keys and posts it through Command.publish wrapped in a
 * SendAnalyticsEvent.
 */
package com.zenrivio.parental.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Purpose: This class supports to send analytics event on user action
 */
class ParentalControlActionAnalytics(var eventId: String,
                                     var eventType: String = "event",
                                     var feature: String = "security",
                                     var category: String = "protection",
                                     var trigger: String = "manual",
                                     var engagementInteractive:Int = 1,
                                     var screenName: String,
                                     var result: String = "success",
                                     var reason: String = "",
                                     var transportChannel: String,
                                     var magicLinkDetails: String,
                                     var childDevicePlatform: String) {

    fun publish() {
        val params = HashMap<String, Any>()
        // eventId fills three keys: event, hit_event_id and hit_action all carry the same value.
        params["event"] = eventId
        params["hit_type"] = eventType
        params["hit_event_id"] = eventId
        params["hit_feature"] = feature
        params["hit_category_0"] = category
        params["hit_action"] = eventId
        params["hit_trigger"] = trigger
        params["hit_engagement_interactive"] = engagementInteractive
        params["hit_screen"] = screenName
        params["hit_label_0"] = result

        // reason defaults to an empty string, so hit_label_1 is sent only when a caller sets
        // non-blank text; a reason of " " is skipped too.
        if (!reason.isNullOrBlank())
            params["hit_label_1"] = reason

        // Unlike reason, these three labels are always sent, even when they are empty.
        params["hit_label_2"] = transportChannel

        params["hit_label_4"] = magicLinkDetails

        params["hit_label_5"] =childDevicePlatform
        Command.publish(SendAnalyticsEvent(params))
    }

}
