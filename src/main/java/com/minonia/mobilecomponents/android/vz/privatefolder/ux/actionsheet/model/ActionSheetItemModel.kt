package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model

import androidx.annotation.DrawableRes

/**
 * Data class representing the model for a single item of an action sheet.
 */
data class ActionSheetItemModel(
    val title: String = "", // Default value: Empty string
    val subTitle: String = "", // Default value: Empty string
    @DrawableRes val icon: Int = -1, // Default value: -1 (invalid value to represent no icon)
    val hasSubMenu: Boolean = false // Default value: false
)
