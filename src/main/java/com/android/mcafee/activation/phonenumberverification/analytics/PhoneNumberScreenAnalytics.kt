package com.android.mcafee.activation.phonenumberverification.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class PhoneNumberScreenAnalytics(
    val screenName: Any? = null,
    val screenDetails: Any? = null,
    val screenMode: Any? = null,
    val action: Any? = null,
    val outcome: Any? = null,
    val trigger: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_feature"] = "onboarding"
        screenName?.let { arguments["hit_screen"] = it }
        screenDetails?.let { arguments["hit_label_6"] = it }
        screenMode?.let { arguments["hit_screen_mode"] = it }
        action?.let { arguments["hit_action"] = it }
        outcome?.let { arguments["hit_outcome"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        Command.publish(ScreenEvent(arguments))
    }
}
