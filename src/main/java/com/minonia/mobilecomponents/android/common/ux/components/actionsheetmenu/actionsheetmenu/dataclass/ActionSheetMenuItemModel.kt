package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass

import androidx.annotation.DrawableRes

/**
 * Represents a single item in an action sheet menu.
 */
data class ActionSheetMenuItemModel(
    val title: String,
    @DrawableRes val icon: Int = 0,
    val hasSubMenu: Boolean = false,
    val showSubMenuIcon: Boolean = false,
)
