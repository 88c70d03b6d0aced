/*
 * Builds one analytics hit from its constructor fields and publishes it as a screen event or a
 * card event. Callers may change the fields before calling publish, and each call reads them at
 * that moment.
 */
package com.zenrivio.onboarding.scan.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.analytics.event.ScreenEvent

class ChildOnboardingAnalytics(
    var screenName: String ,
    var feature: String = "security",
    var category: String = "protection",
    var trigger: String = "manual",
    var screenType: String = "",
    var screenDetails: String = "",
    var screenFlow: String = "onboarding",
    var screenOrCard: String = "screen",
    var screen: String = "screen"
) {


    fun publish() {
        val data = HashMap<String, Any>()
        data["screen"] = screen
        data["hit_feature"] = feature
        data["hit_category_0"] = category
        data["hit_trigger"] = trigger
        data["hit_screen"] = screenName
        data["hit_label_3"] = screenType
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // Blank optional labels are left out of the map, while screenType is sent even when blank.
        if ( screenDetails.isNotBlank()) {
            data["hit_label_6"] = screenDetails
        }
        if( screenFlow.isNotBlank()) {
            data["hit_label_8"] = screenFlow
        }
        if( screenOrCard.isNotBlank()) {
            data["hit_label_5"] = screenOrCard
        }
        // Only the exact value "screen" selects ScreenEvent; any other value, including blank,
        // goes to CardEvent.
        if( screenOrCard == "screen" ) {
            ScreenEvent(data).publish()
        } else {
            CardEvent(data).publish()
        }

    }



}
