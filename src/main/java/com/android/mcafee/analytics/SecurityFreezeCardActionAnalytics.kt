/*
 * Sends a security-freeze card interaction on the command bus as a SendAnalyticsEvent. Feature,
 * categories, hit type and interactivity are fixed inside publish. Only the event id, action,
 * trigger, screen and label fields vary between instances. event_id, action, screenName, hitLabel6
 * and hitLabel7 have no defaults and must be passed.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class SecurityFreezeCardActionAnalytics(
    var event_id: String,
    var action: String,
    var trigger: String = "manual",
    var screenName: String,
    var result: String = "success",
    var hitLabel1: String = "null",
    var hitLabel2: String = "1",
    var hitLabel3: String = "dashboard",
    var hitLabel5: String = "card",
    var hitLabel6: String,
    var hitLabel7: String
) {

    fun publish() {
        val p = HashMap<String, Any>()
        // event_id fills both the event and hit_event_id keys, while hit_action takes the separate
        // action value.
        p["event"] = event_id
        p["hit_type"] = "event"
        p["hit_event_id"] = event_id
        p["hit_feature"] = "id_protection"
        p["hit_category_0"] = "engagement"
        p["hit_category_1"] = "security_freeze"
        p["hit_action"] = action
        p["hit_trigger"] = trigger
        p["hit_engagement_interactive"] = 1
        p["hit_screen"] = screenName
        p["hit_label_0"] = result
        // hitLabel1 defaults to the text "null", not a Kotlin null, so the map, which holds only
        // non-null Any values, always gets a String here.
        p["hit_label_1"] = hitLabel1
        p["hit_label_2"] = hitLabel2
        p["hit_label_3"] = hitLabel3
        // This label has no constructor field and is read from AnalyticsUtil each time publish
        // runs.
        p["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        p["hit_label_5"] = hitLabel5
        p["hit_label_6"] = hitLabel6
        p["hit_label_7"] = hitLabel7
        Command.publish(SendAnalyticsEvent(p))
    }
}
