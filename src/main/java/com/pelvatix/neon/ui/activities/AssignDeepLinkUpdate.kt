package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventPushNotificationClick
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType

/**
 * Updates the feed with a push notification click event.
 * If [serviceType] is provided, it is included in the event.
 *
 * @param serviceType Optional service type for which the notification was clicked.
 */
private suspend fun assignDeepLinkUpdate(serviceType: String?) {
    // The completion result is ignored in both cases
    if (serviceType != null) {
        // The click event carries the service type only when one is given; otherwise the
        // single-argument event form is sent.
        UnifiedInfraServicesImpl.getInstance().updateFeeds(
            NeonUser.Companion.deviceId,
            UpdateFeedType.EVENT_PUSH_NOTIFICATION_CLICK,
            EventPushNotificationClick(true, serviceType),
            { }
        )
    } else {
        // Same feed update as above but without a service type, keyed by the same device id.
        UnifiedInfraServicesImpl.getInstance().updateFeeds(
            NeonUser.Companion.deviceId,
            UpdateFeedType.EVENT_PUSH_NOTIFICATION_CLICK,
            EventPushNotificationClick(true),
            { }
        )
    }
}
