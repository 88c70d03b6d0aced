/*
 * Builds and publishes one screen-view analytics event for the scan onboarding flow. The
 * constructor gives defaults for every field except analyticsName and screenDetails. publish()
 * copies the fields into a map under hit_* keys, adds the current screen load time and hands the
 * map to ScreenEvent. The fields are vars, so a caller can change them between construction and
 * publish().
 */
package com.zenrivio.onboarding.scan.utils

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class OnboardScreenAnaytics(var analyticsName: String,
                            var screenCard: String = "Screen",
                            var feature: String = "antivirus",
                            var category: String = "protection",
                            var trigger: String = "manual",
                            var screenType: String = "details",
                            var screenFlow: String = "scan",
                            var screenDetails: String,
                            var result: String = "success",
                            var engagementInteractive: Int = 1) {

    fun publish() {
        val params = HashMap<String, Any>()
        params["hit_feature"] = feature
        params["hit_category_0"] = category
        params["hit_trigger"] = trigger
        params["hit_screen"] = analyticsName
        params["hit_label_3"] = screenType
        params["hit_label_5"] = screenCard
        params["hit_label_8"] = screenFlow
        params["hit_label_0"] = result
        // The load time is read when publish() runs, not when the object is built.
        params["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        params["hit_engagement_interactive"] = engagementInteractive
        // screenDetails is non-nullable, so only an empty or blank value leaves out hit_label_6;
        // every other key is always sent.
        if (!screenDetails.isNullOrBlank())
            params["hit_label_6"] = screenDetails
        ScreenEvent(params).publish()
    }
}
