/*
 * Builds the argument map from the non-null labels, adds the feature and the screen load time, and
 * publishes the map as a ScreenEvent command. No hit_type key is set, unlike the action events of
 * this package. Each label goes to exactly one key, so two labels never overwrite each other.
 */
package com.android.mcafee.activation.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class OnBoardingScreenAnalytics(
    val feature: Any? = null,
    val actionNewValue: Any? = null,
    val screenFlow: Any? = null,
    val screenType: Any? = null,
    val details: Any? = null,
    val userSubType: Any? = null,
    val screen_name: Any? = null,
    val action: Any? = null,
    val screen_subject_5: Any? = null,
    val section: Any? = null,
    val distributor: Any? = null,
    val partition_key: Any? = null,
    val page: Any? = null,
    val screenName: Any? = null,
    val user: Any? = null,
    val event_details: Any? = null,
    val source: Any? = null,
    val journey: Any? = null,
    val trigger: Any? = null,
    val screenView: Any? = null,
    val flowName: Any? = null,
    val referrer: Any? = null,
    val interaction: Any? = null,
    val screenViewed: Any? = null,
    val detailsKey: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        // A null feature falls back to "onboarding", so hit_feature is always present. For
        // example, feature = "settings" sends "settings".
        arguments["hit_feature"] = feature ?: "onboarding"
        actionNewValue?.let { arguments["hit_action_new_value"] = it }
        // screenFlow and screenType use the same hit_label_8 and hit_label_3 keys as the migration
        // action event.
        screenFlow?.let { arguments["hit_label_8"] = it }
        screenType?.let { arguments["hit_label_3"] = it }
        details?.let { arguments["hit_details"] = it }
        userSubType?.let { arguments["hit_user_sub_type"] = it }
        // screen_name goes to hit_screen_name, while screenName goes to hit_screen.
        screen_name?.let { arguments["hit_screen_name"] = it }
        action?.let { arguments["hit_action"] = it }
        screen_subject_5?.let { arguments["hit_screen_subject_5"] = it }
        section?.let { arguments["hit_section"] = it }
        distributor?.let { arguments["hit_distributor"] = it }
        partition_key?.let { arguments["hit_partition_key"] = it }
        page?.let { arguments["hit_page"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        user?.let { arguments["hit_user"] = it }
        event_details?.let { arguments["hit_event_details"] = it }
        source?.let { arguments["hit_source"] = it }
        journey?.let { arguments["hit_journey"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        screenView?.let { arguments["hit_screen_view"] = it }
        flowName?.let { arguments["hit_flow_name"] = it }
        referrer?.let { arguments["hit_referrer"] = it }
        interaction?.let { arguments["hit_interaction"] = it }
        screenViewed?.let { arguments["hit_screen_viewed"] = it }
        detailsKey?.let { arguments["hit_details_key"] = it }
        // Added last and unconditionally, so each screen event carries whatever
        // AnalyticsUtil.getScreenLoadTime returns at the moment of publishing.
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        Command.publish(ScreenEvent(arguments))
    }
}
