package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass

import androidx.annotation.DrawableRes

/**
 * Represents the data for an action sheet menu.
 */
data class ActionSheetMenuModel(
    var menuSheetId: String = "",
    var title: String = "",
    @DrawableRes val backIcon: Int = -1,
    val subTitle: String? = null,
)
