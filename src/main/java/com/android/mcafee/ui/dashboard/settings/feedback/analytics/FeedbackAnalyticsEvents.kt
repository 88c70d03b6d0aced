/*
 * Turns a survey action into a string-keyed map and hands it to the command bus as a
 * SendAnalyticsEvent. Every event carries hit_type "event" and hit_feature "settings", and each
 * other non-null argument adds its own hit_ key.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Analytics action of the in-app survey (prompted, skipped, completed) with its questions and
 * answers. Values left null are not sent.
 */
class FeedbackAnalyticsEvents(
    val action: Any? = null,
    val actionLabel: Any? = null,
    val scrName: Any? = null,
    val question1: Any? = null,
    val answer1: Any? = null,
    val question2: Any? = null,
    val free_text1: Any? = null,
    val question3: Any? = null,
    val free_text2: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_type"] = "event"
        arguments["hit_feature"] = "settings"
        // The action is sent twice, as both event and hit_action, so an event without an action
        // has neither key.
        action?.let {
            arguments["event"] = it
            arguments["hit_action"] = it
        }
        actionLabel?.let { arguments["hit_label_0"] = it }
        scrName?.let { arguments["hit_screen"] = it }
        question1?.let { arguments["hit_question_1"] = it }
        answer1?.let { arguments["hit_answer_1"] = it }
        question2?.let { arguments["hit_question_2"] = it }
        free_text1?.let { arguments["hit_free_text_1"] = it }
        question3?.let { arguments["hit_question_3"] = it }
        free_text2?.let { arguments["hit_free_text_2"] = it }
        // Example: setting only action and scrName sends five keys: hit_type, hit_feature, event,
        // hit_action and hit_screen.
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
