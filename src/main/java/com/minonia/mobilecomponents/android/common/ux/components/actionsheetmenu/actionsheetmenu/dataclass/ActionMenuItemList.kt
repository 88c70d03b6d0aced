package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass

/**
 * Represents a list of action menu items associated with a specific
 * route.
 */
data class ActionMenuItemList(
    val route: String,
    val menuItems: List<ActionSheetMenuItemModel>,
)
