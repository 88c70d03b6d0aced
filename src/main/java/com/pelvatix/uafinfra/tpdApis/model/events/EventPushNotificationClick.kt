/*
 * Every field has a default, so a no-argument call describes a clicked push notification.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventPushNotificationClick(
		var notificationClicked: Boolean = true,
		var pushType: String = "push",
		var type: String = "EventPushNotificationClick"
)
