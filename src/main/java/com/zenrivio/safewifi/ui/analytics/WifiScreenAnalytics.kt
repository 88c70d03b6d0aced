/*
 * Collects any of many optional screen attributes into one analytics map and publishes it as a
 * ScreenEvent. publish starts from a fixed feature value, then walks a list of key and value pairs
 * in order, keeping only the non-null values. It adds the screen load time last. Because the pairs
 * are applied in order, a later pair with the same key replaces an earlier one. The constructor
 * can therefore set the same hit key through more than one parameter.
 */
package com.zenrivio.safewifi.ui.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics hit of this feature: each label a caller gives is sent under its hit key,
 * the ones left out are not sent.
 */
class WifiScreenAnalytics(
    val trigger: Any? = null,
    val category: Any? = null,
    val action: Any? = null,
    val interactive: Any? = null,
    val screenName: Any? = null,
    val label: Any? = null,
    val linkName: Any? = null,
    val screenType: Any? = null,
    val feature: Any? = null,
    val screen: Any? = null,
    val screenId: Any? = null,
    val screenValue: Any? = null,
    val screenDetail: Any? = null,
    val pageName: Any? = null,
    val executionPoint: Any? = null,
    val executionMode: Any? = null,
    val actionId: Any? = null,
    val entryPoint: Any? = null,
    val dashboard: Any? = null,
    val eventName: Any? = null,
    val details: Any? = null,
    val pageType: Any? = null,
    val sectionName: Any? = null,
    val actionTaken: Any? = null,
    val PREVIOUS_SCREEN_NAME: Any? = null,
    val name: Any? = null,
    val title: Any? = null,
    val section: Any? = null,
    val screenView: Any? = null,
    val notificationCategory: Any? = null,
    val modelName: Any? = null,
    val interactionType: Any? = null,
    val buttonName: Any? = null,
    val screenFlow: Any? = null,
    val alertState: Any? = null,
    val tag: Any? = null,
    val attribute: Any? = null,
    val screenFinalStatus: Any? = null,
    val screenDetails: Any? = null,
    val panelName: Any? = null,
    val siteInfo: Any? = null,
    val httpsStatus: Any? = null,
    val creativeId: Any? = null,
    val wifiAutoscanStatus: Any? = null
) {

    /**
     * Each call builds a new map and sends one hit. Nothing is cached between calls.
     */
    fun publish() {
        // The values are Any?, so the map can hold whatever type a caller passes, such as a
        // Boolean for interactive or a String for a label.
        val arguments = HashMap<String, Any?>()
        // This is the default feature. The feature pair below replaces it when set; for example,
        // feature = "wifi" sends hit_feature = "wifi" instead of network_scan.
        arguments["hit_feature"] = "network_scan"
        // Order decides conflicts. hit_screen is written by screenName, then screen, then
        // screenId, so the last non-null one wins: with screenName "a" and screenId "b" the hit
        // carries "b". A null value skips its key entirely rather than storing null, so it never
        // erases an earlier value.
        listOf(
            "hit_trigger" to trigger,
            "hit_category_0" to category,
            "hit_action" to action,
            "hit_engagement_interactive" to interactive,
            "hit_screen" to screenName,
            "hit_label_0" to label,
            "hit_link_name" to linkName,
            "hit_label_5" to screenType,
            "hit_feature" to feature,
            "hit_screen" to screen,
            "hit_screen" to screenId,
            "hit_screen_value" to screenValue,
            "hit_screen_detail" to screenDetail,
            "hit_page_name" to pageName,
            "hit_execution_point" to executionPoint,
            "hit_execution_mode" to executionMode,
            "hit_action_id" to actionId,
            "hit_entry_point" to entryPoint,
            "hit_dashboard" to dashboard,
            "hit_event_id" to eventName,
            "hit_details" to details,
            "hit_page_type" to pageType,
            "hit_section_name" to sectionName,
            "hit_action_taken" to actionTaken,
            "hit_previous_screen_name" to PREVIOUS_SCREEN_NAME,
            "hit_name" to name,
            "hit_title" to title,
            "hit_section" to section,
            "hit_screen_view" to screenView,
            "hit_notification_category" to notificationCategory,
            "hit_model_name" to modelName,
            "hit_interaction_type" to interactionType,
            "hit_button_name" to buttonName,
            "hit_screen_flow" to screenFlow,
            "hit_alert_state" to alertState,
            "hit_tag" to tag,
            "hit_attribute" to attribute,
            "hit_screen_final_status" to screenFinalStatus,
            "hit_screen_details" to screenDetails,
            "hit_panel_name" to panelName,
            "hit_site_info" to siteInfo,
            "hit_https_status" to httpsStatus,
            "hit_creative_id" to creativeId,
            "hit_wifi_autoscan_status" to wifiAutoscanStatus
        ).forEach { (hitKey, value) -> if (value != null) arguments[hitKey] = value }
        // Set after the loop, so no constructor argument can override hit_label_4. Its value
        // always comes from AnalyticsUtil.getScreenLoadTime.
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // The event publishes itself here, while the safe browsing hits go through
        // Command.publish.
        ScreenEvent(arguments).publish()
    }
}
