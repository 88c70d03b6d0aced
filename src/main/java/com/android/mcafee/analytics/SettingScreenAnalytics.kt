/*
 * Builds one settings screen hit and publishes it as a ScreenEvent, not an action event, with the
 * current screen load time under hit_label_4. Values are added under their hit keys only when not
 * null.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class SettingScreenAnalytics(
    val pageName: Any? = null,
    val pageDetails: Any? = null,
    val event_name: Any? = null,
    val page_section: Any? = null,
    val scrName: Any? = null,
    val trigger: Any? = null,
    val category: Any? = null,
    val screen: Any? = null,
    val screenType: Any? = null,
    val hitScreen: Any? = null,
    val hitFeature: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_feature"] = "settings"
        pageName?.let { arguments["hit_page_name"] = it }
        pageDetails?.let { arguments["hit_page_details"] = it }
        event_name?.let { arguments["hit_event_name"] = it }
        page_section?.let { arguments["hit_page_section"] = it }
        scrName?.let { arguments["hit_scr_name"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        category?.let { arguments["hit_category_0"] = it }
        screen?.let { arguments["hit_screen"] = it }
        screenType?.let { arguments["hit_label_3"] = it }
        // hitScreen is put after screen under the same hit_screen key, so when both are given,
        // hitScreen's value is the one sent.
        hitScreen?.let { arguments["hit_screen"] = it }
        // In the same way, a non-null hitFeature replaces the default "settings" feature.
        hitFeature?.let { arguments["hit_feature"] = it }
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        Command.publish(ScreenEvent(arguments))
    }
}
