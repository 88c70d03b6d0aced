/*
 * Builds an analytics hit for a license-check screen and publishes it as either a card event or a
 * screen event. publish maps each field to its hit_* key. It also adds the screen load time from
 * AnalyticsUtil. isScreenCategoryCard is the only required flag, and together with screenName and
 * screenDetails it must be supplied by the caller.
 */
package com.android.mcafee.activation.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.analytics.event.ScreenEvent

class LicenseCheckScreenAnalytics(

    //hit_feature
    var feature: String = "license_check",
    //hit_category_0
    var category: String = "purchase",
    //hit_trigger
    var trigger : String = "manual",
    //hit_engagement_interactive
    var engagementInteractive: Int = 1,
    //hit_screen
    var screenName: String,
    //hit_label_0
    var result: String = "success",
    //hit_label_3
    var screenType : String = "details",
    //hit_label_6
    var screenDetails: String,
    //hit_label_8
    var screenFlow: String = "monetization",
    //publishes a card event instead of a screen event
    var isScreenCategoryCard : Boolean

) {
    fun publish() {
        val eventMap: MutableMap<String, Any> = HashMap()
        eventMap.put("hit_feature", feature)
        eventMap.put("hit_category_0",category)
        eventMap.put("hit_trigger", trigger)
        eventMap.put("hit_engagement_interactive",engagementInteractive)
        eventMap.put("hit_screen",screenName)
        eventMap.put("hit_label_0",result)
        eventMap.put("hit_label_3",screenType)
        // The load time is read each time publish runs rather than held in a field, so the
        // constructor cannot set it and each call may send a different value.
        eventMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        eventMap.put("hit_label_6",screenDetails)
        eventMap.put("hit_label_8",screenFlow)

        // Both branches publish the same map; only the event type differs.
        if (isScreenCategoryCard){
            CardEvent(eventMap).publish()
        }else{
            ScreenEvent(eventMap).publish()
        }

    }

}
