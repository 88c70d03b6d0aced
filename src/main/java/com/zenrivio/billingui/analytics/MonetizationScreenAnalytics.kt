/*
 * Builds one analytics hit from this object's fields and publishes it on the command bus each time
 * publish() is called. All fields are mutable, so a caller can change them after construction;
 * each publish reads their current values and the current screen load time.
 */
package com.zenrivio.billingui.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.analytics.event.ScreenEvent

class MonetizationScreenAnalytics(
	var feature: String = "subscription",
	var category: String = "purchase",
	var trigger: String,
	var engagementInteractive: Int = 1,
	var screenName: String,
	var result: String = "success",
	var screenType: String = "details",
	var screenDetails: String = "",
	var screenFlow: String = "monetization",
	var screenCategory: String
) {

	fun publish() {
		val map = mutableMapOf<String, Any>(
			"hit_feature" to feature,
			"hit_category_0" to category,
			"hit_trigger" to trigger,
			"hit_engagement_interactive" to engagementInteractive,
			"hit_screen" to screenName,
			"hit_label_0" to result,
			"hit_label_3" to screenType,
			"hit_label_4" to AnalyticsUtil.getScreenLoadTime(),
			"hit_label_5" to screenCategory
		)
		
		// A blank value leaves the key out of the hit rather than sending an empty string, so the
		// default empty screenDetails never adds hit_label_6.
		if (screenDetails.isNotBlank()) {
			map["hit_label_6"] = screenDetails
		}
		
		if (screenFlow.isNotBlank()) {
			map["hit_label_8"] = screenFlow
		}
		
		// Only the exact lowercase value "card" sends a CardEvent; any other screenCategory sends
		// a ScreenEvent with the same map.
		if (screenCategory == "card") {
			Command.publish(CardEvent(map))
		} else {
			Command.publish(ScreenEvent(map))
		}
	}
}
