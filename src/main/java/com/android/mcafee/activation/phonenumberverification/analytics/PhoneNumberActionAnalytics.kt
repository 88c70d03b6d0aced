/*
 * Builds one onboarding action hit for the phone number screens and publishes it as a
 * SendAnalyticsEvent through Command. hit_type and hit_feature are always set. Every other
 * constructor value goes under its own hit key only when it is not null, so a caller passes just
 * the labels it needs.
 */
package com.android.mcafee.activation.phonenumberverification.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class PhoneNumberActionAnalytics(
    val page: Any? = null,
    val actionResult: Any? = null,
    val registrationType: Any? = null,
    val screenName: Any? = null,
    val moduleName: Any? = null,
    val actionName: Any? = null,
    val sectionName: Any? = null,
    val reason: Any? = null,
    val status: Any? = null,
    val autoFetchResult: Any? = null,
    val pageId: Any? = null,
    val phoneNumber: Any? = null,
    val action: Any? = null,
    val event: Any? = null,
    val category: Any? = null,
    val outcome: Any? = null,
    val details: Any? = null,
    val label: Any? = null,
    val subLabel: Any? = null,
    val screenOrigin: Any? = null
) {

    /**
     * The map is new for each call, and values are stored as given, without conversion to strings.
     */
    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_type"] = "event"
        // action is sent twice: here under the plain event key and below under hit_action. When
        // action is null, neither key is present.
        action?.let { arguments["event"] = it }
        arguments["hit_feature"] = "onboarding"
        page?.let { arguments["hit_page"] = it }
        actionResult?.let { arguments["hit_action_result"] = it }
        registrationType?.let { arguments["hit_registration_type"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        moduleName?.let { arguments["hit_module_name"] = it }
        actionName?.let { arguments["hit_action_name"] = it }
        sectionName?.let { arguments["hit_section_name"] = it }
        reason?.let { arguments["hit_reason"] = it }
        status?.let { arguments["hit_status"] = it }
        autoFetchResult?.let { arguments["hit_auto_fetch_result"] = it }
        pageId?.let { arguments["hit_page_id"] = it }
        phoneNumber?.let { arguments["hit_phone_number"] = it }
        action?.let { arguments["hit_action"] = it }
        // The event property goes only under hit_event. The plain event key comes from action
        // alone.
        event?.let { arguments["hit_event"] = it }
        // category is sent under the numbered hit_category_0 key, not under a key named after it.
        category?.let { arguments["hit_category_0"] = it }
        outcome?.let { arguments["hit_outcome"] = it }
        details?.let { arguments["hit_details"] = it }
        label?.let { arguments["hit_label"] = it }
        subLabel?.let { arguments["hit_sub_label"] = it }
        screenOrigin?.let { arguments["hit_screen_origin"] = it }
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
