/*
 * Builds one services-feature analytics hit for a card and publishes it as a SendAnalyticsEvent
 * through Command. hit_type and hit_feature are fixed. Every other value is added under its own
 * hit key only when it is not null, so callers pass just the card details they have.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class ServicesCardAnalytics(
    val cardId: Any? = null,
    val cardTag: Any? = null,
    val nudge: Any? = null,
    val servicesListItemAnalyticsIdentifier: Any? = null,
    val state: Any? = null,
    val cardScreen: Any? = null,
    val cardType: Any? = null,
    val trigger: Any? = null,
    val explicitScreenName: Any? = null,
    val screenName: Any? = null,
    val cardName: Any? = null,
    val screenDetails: Any? = null,
    val category: Any? = null,
    val productName: Any? = null,
    val actionType: Any? = null
) {

    /**
     * A new map is built per call, and values keep the type they were given.
     */
    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_type"] = "event"
        arguments["hit_feature"] = "services"
        cardId?.let { arguments["hit_card_id"] = it }
        cardTag?.let { arguments["hit_card_tag"] = it }
        nudge?.let { arguments["hit_nudge"] = it }
        servicesListItemAnalyticsIdentifier?.let { arguments["hit_services_list_item_analytics_identifier"] = it }
        state?.let { arguments["hit_state"] = it }
        cardScreen?.let { arguments["hit_card_screen"] = it }
        cardType?.let { arguments["hit_card_type"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        explicitScreenName?.let { arguments["hit_explicit_screen_name"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        cardName?.let { arguments["hit_card_name"] = it }
        // screenDetails goes out under the generic hit_label_6 key and category under
        // hit_category_0, not under keys named after them.
        screenDetails?.let { arguments["hit_label_6"] = it }
        category?.let { arguments["hit_category_0"] = it }
        productName?.let { arguments["hit_product_name"] = it }
        actionType?.let { arguments["hit_action_type"] = it }
        // With no values given, the event still carries hit_type "event" and hit_feature
        // "services".
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
