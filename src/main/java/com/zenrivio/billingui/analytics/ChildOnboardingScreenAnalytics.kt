/*
 * Builds a screen-view analytics event for onboarding screens from constructor fields and
 * publishes it through ScreenEvent. Most fields have defaults, so callers need only give
 * screenName and screenType.
 */
package com.zenrivio.billingui.analytics

import com.android.mcafee.common.event.ScreenEvent

class ChildOnboardingScreenAnalytics(
    var screenName: String,
    var feature: String = "security",
    var category: String = "protection",
    var trigger: String = "manual",
    var screenType: String,
    var screenFlow: String = "onboarding",
    var screenCategory: String = "screen",
    var result: String = "success",
    var engagementInteractive: Int = 1,
    var screenDetails: String = "",
    var screen: String = "screen"
) {

    fun publish() {
        val analyticsEventData = HashMap<String, Any>()
        analyticsEventData["screen"] = screen
        analyticsEventData["hit_feature"] = feature
        analyticsEventData["hit_category_0"] = category
        analyticsEventData["hit_trigger"] = trigger
        analyticsEventData["hit_screen"] = screenName
        analyticsEventData["hit_label_0"] = result
        analyticsEventData["hit_engagement_interactive"] = engagementInteractive
        analyticsEventData["hit_label_3"] = screenType
        // Fully qualified because the simple name AnalyticsUtil in this package resolves to the
        // local object, which has no load-time function.
        analyticsEventData["hit_label_4"] = com.android.mcafee.util.AnalyticsUtil.getScreenLoadTime()
        analyticsEventData["hit_label_5"] = screenCategory
        analyticsEventData["hit_label_6"] = screenName
        analyticsEventData["hit_label_8"] = screenFlow

        // hit_label_6 is first set to screenName and only replaced here when screenDetails has
        // non-whitespace text, so this check must follow that assignment.
        if (screenDetails.isNotBlank()) {
            analyticsEventData["hit_label_6"] = screenDetails
        }

        ScreenEvent(analyticsEventData).publish()
    }
}
