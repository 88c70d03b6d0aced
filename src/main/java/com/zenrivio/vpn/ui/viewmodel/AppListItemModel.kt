/*
 * Row data for one app in the per-app VPN list, including selection status and exemption flag.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.graphics.drawable.Drawable

data class AppListItemModel(
    var appName: String,
    var appPackageName: String,
    var checkedStatus: Int,
    var appIcon: Drawable?,
    var protectionDisabled: Boolean
)
