package com.zenrivio.notification.actions.base

/**
 * Data of a single notification shown by [ShowNotificationBase]
 *
 */
data class NotificationDetails(
        val id: Int,
        val title: String,
        val message: String,
        val event: String
)
