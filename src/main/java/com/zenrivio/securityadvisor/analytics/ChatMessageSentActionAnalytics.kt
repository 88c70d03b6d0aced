package com.zenrivio.securityadvisor.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics hit of a chat message the user sent: the result type says whether it went out,
 * the description carries the SDK's failure message when it did not.
 */
class ChatMessageSentActionAnalytics(
    val feature: String = "security_advisor",
    val screen: String = "chat_with_agent",
    val trigger: String = "manual",
    val interactive: Int = 1,
    val resultType: String = "success",
    val resultDescription: String? = null,
    val action: String = "security_advisor_chat_message_sent"
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        arguments["hit_type"] = "event"
        arguments["event"] = action
        arguments["hit_event_id"] = action
        arguments["hit_action"] = action
        arguments["hit_trigger"] = trigger
        arguments["hit_engagement_interactive"] = interactive
        arguments["hit_feature"] = feature
        arguments["hit_screen"] = screen
        arguments["hit_label_0"] = resultType
        if (resultDescription != null) arguments["hit_label_1"] = resultDescription
        SendAnalyticsEvent(arguments).publish()
    }
}
