/*
 * Builds an analytics field map from its properties and publishes it as a screen event or a card
 * event, with a manual trigger and the onboarding flow as defaults.
 */
package com.zenrivio.vsm.ui.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.analytics.event.ScreenEvent

class ChildOnboardingScanAnalytics(
        var screenName: String,
        var feature: String = "security",
        var category: String = "protection",
        var trigger: String = "manual",
        var screenType: String = "",
        var screenDetails: String = "",
        var screenFlow: String = "onboarding",
        var screenOrCard: String = "screen",
        var screen : String = "screen"
) {
    fun publish() {
        val info = HashMap<String, Any>()

        // The "screen" entry is always sent from its own property and does not choose the event
        // type.
        info["screen"] = screen
        info["hit_feature"] = feature
        info["hit_category_0"] = category
        info["hit_trigger"] = trigger
        info["hit_screen"] = screenName
        // screenType defaults to empty but is always sent under hit_label_3.
        info["hit_label_3"] = screenType
        info["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()

        if(!screenDetails.isBlank()) {
            info["hit_label_6"] = screenDetails
        }

        if(!screenFlow.isBlank()) {
            info["hit_label_8"] = screenFlow
        }

        if(!screenOrCard.isBlank()) {
            info["hit_label_5"] = screenOrCard
        }

        // Only the exact value "screen" in screenOrCard gives a ScreenEvent, and blank or other
        // values give a CardEvent.
        if (screenOrCard == "screen") {
            ScreenEvent(info).publish()
        } else {
            CardEvent(info).publish()
        }


    }
}
