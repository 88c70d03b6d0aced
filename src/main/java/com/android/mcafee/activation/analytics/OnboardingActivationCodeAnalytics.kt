/*
 * Sends one SendAnalyticsEvent in which eventId fills three keys, the feature defaults to
 * "onboarding" and the engagement flag defaults to 1. The other labels are added only when they
 * are non-null.
 */
package com.android.mcafee.activation.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Analytics action of the activation-code entry of onboarding. Values left null are not sent.
 */
class OnboardingActivationCodeAnalytics(
    val eventId: String,
    val category: Any? = null,
    val feature: Any? = null,
    val trigger: Any? = null,
    val engagementInteractive: Int = 1,
    val screenName: Any? = null,
    val hitLabel0: Any? = null,
    val hitLabel1: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_type"] = "event"
        // eventId is required and is written under event, hit_action and hit_event_id. For
        // example, eventId "code_entered" gives all three keys that value.
        arguments["event"] = eventId
        arguments["hit_action"] = eventId
        arguments["hit_event_id"] = eventId
        arguments["hit_feature"] = feature ?: "onboarding"
        // Always sent, as 1 unless the caller passes another Int.
        arguments["hit_engagement_interactive"] = engagementInteractive
        category?.let { arguments["hit_category_0"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        hitLabel0?.let { arguments["hit_label_0"] = it }
        hitLabel1?.let { arguments["hit_label_1"] = it }
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
