/*
 * Collects the non-null labels into one map and publishes it as a SendAnalyticsEvent command.
 * Besides the given labels, the map holds only hit_type and hit_feature, which are always present.
 */
package com.android.mcafee.activation.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class MigrationActionAnalytics(
    val action: Any? = null,
    val screenFlow: Any? = null,
    val userSubType: Any? = null,
    val userType: Any? = null,
    val hitType: Any? = null,
    val hitCategory1: Any? = null,
    val hitValue: Any? = null,
    val hitLabel2: Any? = null,
    val actions: Any? = null,
    val screen_name: Any? = null,
    val from_user_subscription: Any? = null,
    val subscription: Any? = null,
    val activation: Any? = null,
    val package_id_s2s_status: Any? = null,
    val legacy_user_type: Any? = null,
    val screenName: Any? = null,
    val screenType: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        // This is the default hit type. A non-null hitType replaces it further down, because the
        // later put on the same key overwrites it.
        arguments["hit_type"] = "event"
        // action is sent twice, under event and under hit_action. When action is null, neither key
        // is present.
        action?.let { arguments["event"] = it }
        // This is a fixed value: no constructor argument changes hit_feature.
        arguments["hit_feature"] = "migration"
        action?.let { arguments["hit_action"] = it }
        screenFlow?.let { arguments["hit_label_8"] = it }
        userSubType?.let { arguments["hit_user_sub_type"] = it }
        userType?.let { arguments["hit_user_type"] = it }
        hitType?.let { arguments["hit_type"] = it }
        hitCategory1?.let { arguments["hit_category1"] = it }
        hitValue?.let { arguments["hit_value"] = it }
        hitLabel2?.let { arguments["hit_label2"] = it }
        actions?.let { arguments["hit_actions"] = it }
        // screen_name goes to hit_screen_name, while screenName goes to hit_screen. Both can be
        // sent in one event.
        screen_name?.let { arguments["hit_screen_name"] = it }
        from_user_subscription?.let { arguments["hit_from_user_subscription"] = it }
        subscription?.let { arguments["hit_subscription"] = it }
        activation?.let { arguments["hit_activation"] = it }
        package_id_s2s_status?.let { arguments["hit_package_id_s2s_status"] = it }
        legacy_user_type?.let { arguments["hit_legacy_user_type"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        screenType?.let { arguments["hit_label_3"] = it }
        // For example, MigrationActionAnalytics(action = "tap").publish() sends hit_type=event,
        // event=tap, hit_feature=migration and hit_action=tap.
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
