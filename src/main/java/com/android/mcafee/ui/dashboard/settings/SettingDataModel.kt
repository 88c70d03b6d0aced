package com.android.mcafee.ui.dashboard.settings

/**
 * itemBackground defaults to 0, and shouldEnabled and shouldShowBottomDivider both default to
 * true.
 */
data class SettingDataModel (var viewType: Int, var SettingCardId: Int, var cardIcon: Int, var cardTitle: String, var settingType: Int, var shouldEnabled: Boolean = true, var shouldShowBottomDivider: Boolean = true, var itemBackground:Int = 0)
