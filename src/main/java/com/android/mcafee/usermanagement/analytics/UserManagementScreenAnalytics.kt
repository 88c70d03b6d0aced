/*
 * Builds one screen analytics hit for the user management feature and publishes it on the event
 * bus as a ScreenEvent. Every constructor value is optional and typed Any?, so callers may pass
 * strings, numbers or other objects. publish() copies each non-null value under its hit key, adds
 * the fixed feature name and the screen load time, and hands the map to Command.publish.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class UserManagementScreenAnalytics(
    val event_category: Any? = null,
    val event_label: Any? = null,
    val hit_trigger: Any? = null,
    val context_id: Any? = null,
    val event_action: Any? = null,
    val clientData: Any? = null,
    val screenName: Any? = null,
    val screenType: Any? = null,
    val screen: Any? = null,
    val section: Any? = null,
    val subSection: Any? = null,
    val screenDetails: Any? = null,
    val category: Any? = null,
    val screenStage: Any? = null,
    val actionArea: Any? = null,
    val featureArea: Any? = null,
    val action: Any? = null,
    val pageName: Any? = null,
    val screenModule: Any? = null,
    val trigger: Any? = null,
    val eventType: Any? = null,
    val screenCategory: Any? = null,
    val pageCategory: Any? = null,
    val component: Any? = null,
    val authMode: Any? = null,
    val screenShownType: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_feature"] = "user_management"
        event_category?.let { arguments["hit_event_category"] = it }
        event_label?.let { arguments["hit_event_label"] = it }
        // trigger writes the same hit_trigger key further down. When both are set, trigger wins
        // because its put comes later: hit_trigger = "auto" with trigger = "manual" publishes
        // "manual".
        hit_trigger?.let { arguments["hit_trigger"] = it }
        context_id?.let { arguments["hit_context_id"] = it }
        event_action?.let { arguments["hit_event_action"] = it }
        clientData?.let { arguments["hit_client_data"] = it }
        // screen writes the same hit_screen key further down, so screen overrides screenName when
        // both are given.
        screenName?.let { arguments["hit_screen"] = it }
        screenType?.let { arguments["hit_label_3"] = it }
        screen?.let { arguments["hit_screen"] = it }
        section?.let { arguments["hit_section"] = it }
        subSection?.let { arguments["hit_sub_section"] = it }
        screenDetails?.let { arguments["hit_label_6"] = it }
        category?.let { arguments["hit_category_0"] = it }
        screenStage?.let { arguments["hit_screen_stage"] = it }
        actionArea?.let { arguments["hit_action_area"] = it }
        featureArea?.let { arguments["hit_feature_area"] = it }
        action?.let { arguments["hit_action"] = it }
        pageName?.let { arguments["hit_page_name"] = it }
        screenModule?.let { arguments["hit_screen_module"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        eventType?.let { arguments["hit_event_type"] = it }
        screenCategory?.let { arguments["hit_screen_category"] = it }
        pageCategory?.let { arguments["hit_page_category"] = it }
        component?.let { arguments["hit_component"] = it }
        authMode?.let { arguments["hit_auth_mode"] = it }
        screenShownType?.let { arguments["hit_screen_shown_type"] = it }
        // hit_label_4 is set on every publish, from AnalyticsUtil.getScreenLoadTime() read at that
        // moment, never from a constructor value.
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        Command.publish(ScreenEvent(arguments))
    }
}
