/*
 * Builds a map of analytics fields from its properties and publishes it as a screen event or a
 * card event.
 */
package com.zenrivio.vsm.ui.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.analytics.event.ScreenEvent

class ChildAppVSMScreenAnalytics(
        var screenName: String,
        var feature: String = "security",
        var category: String = "protection",
        var trigger: String = "",
        var screenType: String = "operating_system",
        var screenDetails: String = "",
        var screenFlow: String = "parental_controls",
        var screenOrCard: String = "screen"
) {
    fun publish() {
        val info = HashMap<String, Any>()
        info.set("hit_feature", feature)
        info.set("hit_category_0", category)
        info.set("hit_trigger", trigger)
        info.set("hit_screen", screenName)
        info.set("hit_label_3", screenType)
        // Feature, category, trigger, screen name, screen type and load time are always sent, even
        // when blank.
        info.set("hit_label_4", AnalyticsUtil.getScreenLoadTime())

        // Optional labels are added only when they are not blank.
        if(!screenDetails.isBlank()) {
            info.set("hit_label_6", screenDetails)
        }

        if(!screenFlow.isBlank()) {
            info.set("hit_label_8", screenFlow)
        }

        if(!screenOrCard.isBlank()) {
            info.set("hit_label_5", screenOrCard)
        }

        // Only the exact value "screen" gives a ScreenEvent, and a blank or any other value, such
        // as "card", gives a CardEvent.
        if (screenOrCard == "screen") {
            ScreenEvent(info).publish()
        } else {
            CardEvent(info).publish()
        }


    }
}
