package com.zenrivio.safewifi.ui.viewmodel

import android.graphics.drawable.Drawable

/**
 * This model is used to hold the settings info for the WiFi screen
 * Using ID info we can find out which setting will be selected.
 * preference: Information of the icon, title, summary, toggle button etc.
 */
data class WifiSettingModel(
    var wifiSettingId: Int,
    var wifiSettingIcon: Drawable?,
    var wifiSettingTitle: String,
    var wifiSettingSubTitle: String,
    var wifiSettingToggleIcon: Drawable,
)
