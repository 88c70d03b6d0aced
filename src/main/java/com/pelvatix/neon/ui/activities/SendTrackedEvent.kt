/*
 * Routes an analytics event by name. "needSendFeedEvent" is sent to the feed service through
 * UnifiedInfraServicesImpl.updateFeeds, and the model is chosen by the feed type read from
 * contextData. Any other name is tracked in Localytics, with contextData as attributes when
 * present. Upsell clicks go to both the feed service and Localytics. A feed type other than
 * push-notification click or upsell click sends nothing.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventPushNotificationClick
import com.pelvatix.uafinfra.tpdApis.model.events.EventUpsellClicked
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType

/**
 * Sends a tracked analytics event via Localytics and, for feed events, via UnifiedInfraServicesImpl.
 */
internal suspend fun sendTrackedEvent(
    eventName: String,
    contextData: Map<String, String>?
) {
    when (eventName) {
        "needSendFeedEvent" -> {
            // A missing map or key yields an empty string, which is then parsed into a feed type.
            val mapValue = contextData?.get("needSendFeedEvent") ?: ""
            when (UpdateFeedType.fromValue(mapValue)) {
                UpdateFeedType.EVENT_PUSH_NOTIFICATION_CLICK -> {
                    // Nothing is sent for a push click when contextData is null.
                    if (contextData != null) {
                        val pushService = contextData?.get("pushService")
                        // The push type is included only when a "pushService" entry exists;
                        // otherwise the model carries only the click flag.
                        if (pushService != null) {
                            UnifiedInfraServicesImpl.getInstance().updateFeeds(
                                deviceId = NeonUser.deviceId,
                                modelMatcher = UpdateFeedType.EVENT_PUSH_NOTIFICATION_CLICK,
                                model = EventPushNotificationClick(
                                    notificationClicked = true,
                                    pushType = pushService
                                ),
                                completion = com.pelvatix.neon.ui.activities.pushClickWithServiceDone()
                            )
                        } else {
                            UnifiedInfraServicesImpl.getInstance().updateFeeds(
                                deviceId = NeonUser.deviceId,
                                modelMatcher = UpdateFeedType.EVENT_PUSH_NOTIFICATION_CLICK,
                                model = EventPushNotificationClick(
                                    notificationClicked = true
                                ),
                                completion = com.pelvatix.neon.ui.activities.pushClickWithoutServiceDone()
                            )
                        }
                    }
                }
                UpdateFeedType.EVENT_UPSELL_CLICKED -> {
                    if (contextData != null) {
                        val activeCampaign = contextData?.get("activeCampaign")
                        // Without an "activeCampaign" entry, the feature is reported as "unknown"
                        // to both the feed service and Localytics.
                        if (activeCampaign != null) {
                            UnifiedInfraServicesImpl.getInstance().updateFeeds(
                                deviceId = NeonUser.deviceId,
                                modelMatcher = UpdateFeedType.EVENT_UPSELL_CLICKED,
                                model = EventUpsellClicked(feature = activeCampaign),
                                completion = com.pelvatix.neon.ui.activities.upsellCampaignDone()
                            )
                            // Uses the same feature value as the feed update, so both analytics
                            // paths stay consistent.
                            NeonApplication.localytics.trackEvent(
                                "EventUpsellClicked",
                                mapOf("feature" to activeCampaign)
                            )
                        } else {
                            UnifiedInfraServicesImpl.getInstance().updateFeeds(
                                deviceId = NeonUser.deviceId,
                                modelMatcher = UpdateFeedType.EVENT_UPSELL_CLICKED,
                                model = EventUpsellClicked(feature = "unknown"),
                                completion = com.pelvatix.neon.ui.activities.upsellUnknownDone()
                            )
                            NeonApplication.localytics.trackEvent(
                                "EventUpsellClicked",
                                mapOf("feature" to "unknown")
                            )
                        }
                    }
                }
                else -> { /* No action for other feed types */ }
            }
        }
        else -> {
            // Sends contextData as event attributes when present, and the bare event name
            // otherwise.
            if (contextData != null) {
                NeonApplication.localytics.trackEvent(eventName, contextData)
            } else {
                NeonApplication.localytics.trackEvent(eventName)
            }
        }
    }
}

/**
 * Returns a completion callback that ignores the ApiCompletion it receives; each updateFeeds call
 * site uses its own such factory.
 */
private fun pushClickWithServiceDone(): (ApiCompletion) -> Unit = { }

private fun upsellCampaignDone(): (ApiCompletion) -> Unit = { }

private fun pushClickWithoutServiceDone(): (ApiCompletion) -> Unit = { }

private fun upsellUnknownDone(): (ApiCompletion) -> Unit = { }
