/*
 * Contract for supplying integer menu item ids per action-mode flag and query type, and for
 * handling a selected item.
 */
package com.minonia.mobilecomponents.android.common.ux.contextualmenu

import android.app.Activity
import android.view.MenuItem

interface ContextualMenuClientItemInterface {
    fun getMenuItemList(actionMode: Boolean, queryType: String): List<Int>
    fun menuItemSelectedForCommandId(activity: Activity, item: MenuItem)
}
