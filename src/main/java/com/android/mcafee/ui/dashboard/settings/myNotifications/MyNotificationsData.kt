package com.android.mcafee.ui.dashboard.settings.myNotifications

import androidx.annotation.DrawableRes

/**
 * One row of the notification settings list. [id] picks the target screen when tapped:
 * 1 account, 2 VPN, 3 identity, 4 Wi-Fi.
 */
data class MyNotificationsData(
    val id: Int,
    val title: String,
    val subTitle: String,
    @DrawableRes val iconId: Int
)
