/*
 * One settings row: an id from VpnSettingsViewModel's constants, an optional icon and a title.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.graphics.drawable.Drawable

data class VpnSettingsModel(
    var VpnSettingId: Int,
    var VpnSettingIcon: Drawable?,
    var VpnSettingTitle: String
)
