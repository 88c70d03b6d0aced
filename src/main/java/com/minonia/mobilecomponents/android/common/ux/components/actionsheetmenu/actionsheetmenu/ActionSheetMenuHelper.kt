/*
 * Contract through which the action-sheet menu gets the items for a route through a callback,
 * reports the title of a chosen leaf item, and names its starting route.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu

import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuItemModel

interface ActionSheetMenuHelper {
    fun fetchMenuModel(
        menu: String?,
        callback: (List<ActionSheetMenuItemModel>) -> Unit,
    )

    fun didSelectItem(title: String)

    val actionSheetRootMenu: String
}
