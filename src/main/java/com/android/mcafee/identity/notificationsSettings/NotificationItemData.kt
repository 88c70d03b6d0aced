/*
 * Holds one settings row: id, title, subtitle, icon id and a value flag.
 */
package com.android.mcafee.identity.notificationsSettings

data class NotificationItemData(
        var id: Int,
        var title: String,
        var subTitle: String,
        var iconId: Int,
        var value: Boolean = false
)
