package com.android.mcafee.ui.dashboard.settings

/**
 * itemBackground defaults to 0, and shouldEnabled and shouldShowBottomDivider both default to
 * true.
 */
data class SettingDataModel (var viewType: Int, var SettingCardId: Int, var cardIcon: Int, var cardTitle: String, var settingType: Int, var shouldEnabled: Boolean = true, var shouldShowBottomDivider: Boolean = true, var itemBackground:Int = 0) {
    /**
     * The row form that SettingsViewModel builds: headerType is the section (settingType) and
     * background the row's itemBackground; the list shows no toggle, so shouldShowToggle is not kept.
     */
    constructor(itemViewType: Int, itemId: Int, itemDrawable: Int, title: CharSequence, headerType: Int, shouldShowToggle: Boolean = false,
                shouldShowBottomDivider: Boolean = true, background: Int = 0) :
            this(itemViewType, itemId, itemDrawable, title.toString(), headerType, true, shouldShowBottomDivider, background)
}
