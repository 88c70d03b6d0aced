/*
 * Builds one screen hit from whichever constructor values are non-null and publishes it on Command
 * as a ScreenEvent. Each value goes in unchanged and of any type under a fixed hit key.
 * hit_feature and hit_label_4 are always present. Several properties share a key, so the order of
 * the puts in publish decides which value is sent.
 */
package com.zenrivio.pdc.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class PersonalDataCleanupScreenAnalytics(
    val screenType: Any? = null,
    val category: Any? = null,
    val screenName: Any? = null,
    val eventId: Any? = null,
    val portrait: Any? = null,
    val screenFeature: Any? = null,
    val subScreenName: Any? = null,
    val elementDetail: Any? = null,
    val feature: Any? = null,
    val view: Any? = null,
    val event_name: Any? = null,
    val feature_name: Any? = null,
    val action_taken: Any? = null,
    val type: Any? = null,
    val subFeature: Any? = null,
    val label: Any? = null,
    val screenCategory: Any? = null,
    val pdcScreen: Any? = null,
    val productName: Any? = null,
    val currentScreen: Any? = null,
    val entryPoint: Any? = null,
    val smsid: Any? = null,
    val screenAction: Any? = null,
    val screenSubCategory: Any? = null,
    val featureName: Any? = null,
    val screenId: Any? = null,
    val eventName: Any? = null,
    val eventDetail: Any? = null,
    val workflowType: Any? = null,
    val screenStage: Any? = null,
    val sectionHeader: Any? = null,
    val itemId: Any? = null,
    val pageNumber: Any? = null,
    val uxSection: Any? = null,
    val sourceView: Any? = null,
    val screenDetails: Any? = null,
    val screen: Any? = null,
    val subSectionName: Any? = null,
    val elementType: Any? = null,
    val screenLevel2: Any? = null,
    val screenLevel1: Any? = null,
    val fromScreenId: Any? = null,
    val controlId: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        // This is written first and always: a null feature sends "personal_data_cleanup", and any
        // other value is sent as given.
        arguments["hit_feature"] = feature ?: "personal_data_cleanup"
        screenType?.let { arguments["hit_label_3"] = it }
        category?.let { arguments["hit_category_0"] = it }
        // hit_screen is written by screenName, then screenId, then screen, and the last non-null
        // value wins. For example, screenName = "dashboard" with screen = "settings" sends
        // "settings".
        screenName?.let { arguments["hit_screen"] = it }
        eventId?.let { arguments["hit_event_id"] = it }
        portrait?.let { arguments["hit_portrait"] = it }
        screenFeature?.let { arguments["hit_screen_feature"] = it }
        subScreenName?.let { arguments["hit_sub_screen_name"] = it }
        elementDetail?.let { arguments["hit_element_detail"] = it }
        view?.let { arguments["hit_view"] = it }
        // event_name and eventName both write hit_event_name, and feature_name and featureName
        // both write hit_feature_name. In each pair the camel-case property is put later, so it
        // wins when both are set.
        event_name?.let { arguments["hit_event_name"] = it }
        feature_name?.let { arguments["hit_feature_name"] = it }
        action_taken?.let { arguments["hit_action_taken"] = it }
        type?.let { arguments["hit_type"] = it }
        subFeature?.let { arguments["hit_sub_feature"] = it }
        label?.let { arguments["hit_label"] = it }
        screenCategory?.let { arguments["hit_screen_category"] = it }
        pdcScreen?.let { arguments["hit_pdc_screen"] = it }
        productName?.let { arguments["hit_product_name"] = it }
        currentScreen?.let { arguments["hit_current_screen"] = it }
        entryPoint?.let { arguments["hit_entry_point"] = it }
        smsid?.let { arguments["hit_smsid"] = it }
        screenAction?.let { arguments["hit_screen_action"] = it }
        screenSubCategory?.let { arguments["hit_screen_sub_category"] = it }
        featureName?.let { arguments["hit_feature_name"] = it }
        screenId?.let { arguments["hit_screen"] = it }
        eventName?.let { arguments["hit_event_name"] = it }
        eventDetail?.let { arguments["hit_event_detail"] = it }
        workflowType?.let { arguments["hit_workflow_type"] = it }
        screenStage?.let { arguments["hit_screen_stage"] = it }
        sectionHeader?.let { arguments["hit_section_header"] = it }
        itemId?.let { arguments["hit_item_id"] = it }
        pageNumber?.let { arguments["hit_page_number"] = it }
        uxSection?.let { arguments["hit_ux_section"] = it }
        sourceView?.let { arguments["hit_source_view"] = it }
        // screenDetails goes to the numbered label 6, just as screenType goes to label 3.
        screenDetails?.let { arguments["hit_label_6"] = it }
        screen?.let { arguments["hit_screen"] = it }
        subSectionName?.let { arguments["hit_sub_section_name"] = it }
        elementType?.let { arguments["hit_element_type"] = it }
        screenLevel2?.let { arguments["hit_screen_level2"] = it }
        screenLevel1?.let { arguments["hit_screen_level1"] = it }
        fromScreenId?.let { arguments["hit_from_screen_id"] = it }
        controlId?.let { arguments["hit_control_id"] = it }
        // This is put after every caller value, so the load time is never overwritten, and no
        // constructor property maps to this key.
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        Command.publish(ScreenEvent(arguments))
    }
}
