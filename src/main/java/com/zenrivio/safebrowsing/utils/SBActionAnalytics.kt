/*
 * Builds one analytics hit for a user action in the safe browsing setup and hands it to the
 * command bus as a SendAnalyticsEvent. The constructor takes the event name and optional labels.
 * publish fills the fixed keys, copies each label that is set to its own hit key, and sends one
 * event per call.
 */
package com.zenrivio.safebrowsing.utils

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/** One user-action hit of the safe-browsing setup; values left null are not sent. */
class SBActionAnalytics(
    val eventObject: String,
    val componentName: String? = null,
    val source: String? = null,
    val componentMode: String? = null,
    val status: String? = null,
    val toggle: String? = null,
    val componentContainer: String? = null,
    val screenType: String? = null,
    val trigger: String? = null,
    val featureExtra: String? = null,
    val serviceState: String? = null
) {
    fun publish() {
        // Each call builds a new map, so calling publish twice sends two separate hits.
        val arguments = HashMap<String, Any>()
        // The one event name fills event, hit_event_id and hit_action alike.
        arguments["event"] = eventObject
        arguments["hit_type"] = "event"
        arguments["hit_event_id"] = eventObject
        arguments["hit_action"] = eventObject
        arguments["hit_feature"] = "safe_browsing"
        arguments["hit_category_0"] = "security"
        // Without a trigger the hit is reported as manual.
        arguments["hit_trigger"] = trigger ?: "manual"
        // Every action hit is marked interactive with the number 1.
        arguments["hit_engagement_interactive"] = 1
        // Each optional label is added only when it is non-null, so an unset value leaves its key
        // out. For example, toggle = "on" sends hit_label_3 = "on", while a null toggle sends no
        // hit_label_3 at all.
        componentName?.let { arguments["hit_screen"] = it }
        source?.let { arguments["hit_label_1"] = it }
        componentMode?.let { arguments["hit_label_2"] = it }
        status?.let { arguments["hit_label_0"] = it }
        toggle?.let { arguments["hit_label_3"] = it }
        componentContainer?.let { arguments["hit_label_4"] = it }
        screenType?.let { arguments["hit_label_5"] = it }
        featureExtra?.let { arguments["hit_label_6"] = it }
        serviceState?.let { arguments["hit_label_7"] = it }
        // The event goes through Command.publish rather than being published directly.
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
