/*
 * Contract for a menu's mutable visibility and items, plus a click callback with the item's
 * position.
 */
package com.minonia.composables.topbaractions.contextualmenu

import android.content.Context

interface ContextualMenuState {
    fun onItemClicked(context: Context, menuItem: ContextualMenuItem, index: Int)
    var visible: Boolean
    var menuItems: List<ContextualMenuItem>
}
