/*
 * Immutable display options for one settings index entry: navigation mode, description, group
 * title, padding and icons.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import com.minonia.mobilecomponents.android.common.ux.R

/**
 * descriptionId and groupTitle default to -1, while paddingTop and shouldShowItemIcon default to
 * resource ids, not resolved dimension or boolean values.
 */
data class SettingsIndexModel(
    val displayDescription: Boolean,
    val useNavController: Boolean,
    val identifier: String,
    val descriptionId: Int = -1,
    val isGroupTitleRequired: Boolean,
    val groupTitle: Int = -1,
    val automationIdSettingItemIcon: Int,
    val automationIdSettingItemLabel: Int,
    val appVersion: String = "",
    val paddingTop: Int = R.dimen.standard_8dp,
    val isArrowIconDisplay: Boolean = true,
    val shouldShowItemIcon: Int = R.bool.settings_and_more_display_item_icon,
)
