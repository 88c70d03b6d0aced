package com.zenrivio.vpn.ui.viewmodel

import android.graphics.drawable.Drawable

/** One row of the VPN notification settings: its texts, icon and whether the notices are on. */
data class VpnNotificationModel(
    var vpnNotificationTitle: String,
    var vpnNotificationOptionTitle: String,
    var vpnNotificationDesc: String,
    var vpnNotificationIcon: Drawable?,
    var vpnNotificationEnable: Boolean
)
