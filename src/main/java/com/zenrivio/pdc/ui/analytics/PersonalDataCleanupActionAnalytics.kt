/*
 * Builds a key-value map for one personal data cleanup analytics event from constructor values,
 * most of which have defaults, and posts it on the Command bus as a SendAnalyticsEvent. The vars
 * are read only when publish runs, so callers can change them after construction and before
 * publishing. publish derives hit_label_1 from result and resultDetails, leaves out labels 2 and 3
 * for one event id, and adds labels 4 to 17 only when they hold text.
 */
package com.zenrivio.pdc.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.pdc.ui.utils.Utility

/**
 * Personal data cleanup analytics event, published as a SendAnalyticsEvent.
 *
 * @property resultDetails used for the hit_label_1 value when the result is not a success
 * @property hitLabel4 to hitLabel17 are only sent when not blank
 */
class PersonalDataCleanupActionAnalytics(
    private var hitType: String = "event",
    var hitEventId: String,
    var hitAction: String,
    var feature: String = "personal_data_cleanup",
    var category: String = "protection",
    var trigger: String = "manual",
    var engagementInteractive: Int = 1,
    var results: String = "success",
    var hitScreenName: String,
    private var category1: String = "na",
    var result: String = "success",
    var resultDetails: String = "",
    private var hitLabel2: String = "na",
    var hitLabel3: String = "manual",
    var hitLabel4: String = "",
    var hitLabel5: String = "",
    var hitLabel6: String = "",
    var hitLabel7: String = "",
    var hitLabel8: String = "",
    var hitLabel9: String = "",
    var hitLabel10: String = "",
    var hitLabel11: String = "",
    var hitLabel12: String = "",
    var hitLabel13: String = "",
    var hitLabel14: String = "",
    var hitLabel15: String = "",
    var hitLabel16: String = "",
    var hitLabel17: String = ""
) {

    /**
     * Prepare HashMap from given parameters and publish a SendAnalyticsEvent(map)
     */
    fun publish() {
        // A new map is built on each call, and both "event" and "hit_event_id" carry hitEventId.
        val map = HashMap<String, Any?>()
        map["event"] = hitEventId
        map["hit_type"] = hitType
        map["hit_event_id"] = hitEventId
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_category_1"] = category1
        map["hit_action"] = hitAction
        map["hit_trigger"] = trigger
        map["hit_engagement_interactive"] = engagementInteractive
        map["hit_screen"] = hitScreenName
        map["hit_label_0"] = results
        // Worked cases: result "success" gives "success"; result "error" with empty resultDetails
        // gives "failure"; result "error" with resultDetails "timeout" gives whatever
        // getSupportedAnalyticsString returns for it, or "failure" if that is empty. The check is
        // a substring match, so a result such as "partial_success" also counts as success.
        var resultType = "failure"
        if (!result.contains("success")) {
            if (resultDetails.isNotEmpty()) {
                resultType = Utility.getSupportedAnalyticsString(resultDetails)
                if (resultType.isEmpty()) {
                    resultType = "failure"
                }
            } else {
                resultType = "failure"
            }
        } else {
            resultType = "success"
        }
        map["hit_label_1"] = resultType
        // When the event id is exactly "pps_pdc_enrollment_skip", the keys hit_label_2 and
        // hit_label_3 are left out of the map altogether rather than sent with their defaults.
        if (!hitEventId.equals("pps_pdc_enrollment_skip")) {
            map["hit_label_2"] = hitLabel2
            map["hit_label_3"] = hitLabel3
        }

        // isNotBlank also drops values made only of whitespace, so the empty defaults for labels 4
        // to 17 never appear as keys.
        if (hitLabel4.isNotBlank()) {
            map["hit_label_4"] = hitLabel4
        }

        if (hitLabel5.isNotBlank()) {
            map["hit_label_5"] = hitLabel5
        }
        if (hitLabel6.isNotBlank()) {
            map["hit_label_6"] = hitLabel6
        }
        if (hitLabel7.isNotBlank()) {
            map["hit_label_7"] = hitLabel7
        }
        if (hitLabel8.isNotBlank()) {
            map["hit_label_8"] = hitLabel8
        }
        if (hitLabel9.isNotBlank()) {
            map["hit_label_9"] = hitLabel9
        }
        if (hitLabel10.isNotBlank()) {
            map["hit_label_10"] = hitLabel10
        }
        if (hitLabel11.isNotBlank()) {
            map["hit_label_11"] = hitLabel11
        }
        if (hitLabel12.isNotBlank()) {
            map["hit_label_12"] = hitLabel12
        }
        if (hitLabel13.isNotBlank()) {
            map["hit_label_13"] = hitLabel13
        }
        if (hitLabel14.isNotBlank()) {
            map["hit_label_14"] = hitLabel14
        }
        if (hitLabel15.isNotBlank()) {
            map["hit_label_15"] = hitLabel15
        }
        if (hitLabel16.isNotBlank()) {
            map["hit_label_16"] = hitLabel16
        }
        if (hitLabel17.isNotBlank()) {
            map["hit_label_17"] = hitLabel17
        }

        // The map is handed to the bus as is, and publish returns nothing, so the caller gets no
        // sign of delivery.
        Command.publish(SendAnalyticsEvent(map))
    }
}
