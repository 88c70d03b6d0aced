/*
 * Publishes one analytics event about an action on a monitored identity asset. publish copies the
 * constructor values into a map under fixed hit_ keys and passes it to SendAnalyticsEvent.
 * hitEventId fills three keys: event, hit_action and hit_event_id. A few keys are added only under
 * a condition.
 */
package com.android.mcafee.identity.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.dws.einstein.data.AssetType

class IdentityAssetActionEvents(var hitEventId: String,
                                var hitType: String = "event",
                                var feature: String = "id_protection",
                                var category: String,
                                var category1: String? = "",
                                var trigger: String,
                                var engagementInteractive: Int = 1,
                                var result: String,
                                var resultDetails: String,
                                var screenName: String,
                                var assetType: String,
                                var assetId: String?,
                                var monitorType: String,
                                var email: String = ""
) {

    fun publish() {

        val map = HashMap<String, Any>()
        map["event"] = hitEventId
        map["hit_type"] = hitType
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        // hit_category_1 is left out only when category1 is null; the default empty string is
        // still sent.
        category1?.let {
            map["hit_category_1"] = it
        }
        map["hit_action"] = hitEventId
        map["hit_trigger"] = trigger
        map["hit_screen"] = screenName
        map["hit_engagement_interactive"] = engagementInteractive
        map["hit_event_id"] = hitEventId
        map["hit_label_0"] = result
        map["hit_label_1"] = resultDetails
        map["hit_label_2"] = assetType
        // A null assetId leaves hit_label_3 out of the map.
        assetId?.let {
            map["hit_label_3"] = it
        }
        map["hit_label_6"] = monitorType
        // The email is sent as hit_hash_1 only for email assets, so email is ignored for other
        // asset types. An email asset with the default email still sends an empty value.
        if (assetType == AssetType.EMAIL.value) {
            map["hit_hash_1"] = email
        }
        SendAnalyticsEvent(map).publish()
    }
}
