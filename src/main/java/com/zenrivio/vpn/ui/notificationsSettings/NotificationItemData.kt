/*
 * Holds one row of the notification settings list: id, texts and icon resource.
 */
package com.zenrivio.vpn.ui.notificationsSettings

data class NotificationItemData(
    var id : Int,
    var title : String,
    var subTitle : String,
    var iconId : Int
)
