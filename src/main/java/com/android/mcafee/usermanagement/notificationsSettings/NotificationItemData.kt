package com.android.mcafee.usermanagement.notificationsSettings

/**
 * Data class to hold each notification setting item
 */
data class NotificationItemData(
    var id: Int,
    var title: String,
    var subTitle: String,
    var iconId: Int
)
