/*
 * Builds one screen-view hit for the safe browsing screens and publishes it as a ScreenEvent
 * through the command bus. publish fills defaults for feature, category and trigger, copies each
 * label that is set to its key, and always sends hit_label_0 as success.
 */
package com.zenrivio.safebrowsing.utils

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * One screen-view hit of the safe-browsing screens, in the shape of the SDK's ScreenAnalytics;
 * labels left null are not sent.
 */
class SBScreenAnaytics(
    val eventObject: String,
    val feature: String? = null,
    val category: String? = null,
    val screenType: String? = null,
    val trigger: String? = null,
    val screenStage: String? = null,
    val componentMode: String? = null,
    val interactive: Boolean = true,
    val containerName: String? = null,
    val source: String? = null,
    val screenFlow: String? = null
) {
    fun publish() {
        // A new map is built on each call, so each publish sends one separate hit.
        val arguments = HashMap<String, Any>()
        arguments["hit_screen"] = eventObject
        arguments["hit_feature"] = feature ?: "security"
        arguments["hit_category_0"] = category ?: "protection"
        // The trigger falls back first to componentMode and then to manual. For example, a null
        // trigger with componentMode "new" sends "new".
        arguments["hit_trigger"] = trigger ?: componentMode ?: "manual"
        // Every screen hit reports success, whatever screen it describes.
        arguments["hit_label_0"] = "success"
        // Optional labels are added only when they are non-null, so unset ones leave their keys
        // out.
        screenType?.let { arguments["hit_label_3"] = it }
        containerName?.let { arguments["hit_label_5"] = it }
        screenStage?.let { arguments["hit_label_6"] = it }
        source?.let { arguments["hit_label_7"] = it }
        screenFlow?.let { arguments["hit_label_8"] = it }
        // Always sent as a Boolean, defaulting to true. SBActionAnalytics sends the number 1 under
        // the same key.
        arguments["hit_engagement_interactive"] = interactive
        Command.publish(ScreenEvent(arguments))
    }
}
