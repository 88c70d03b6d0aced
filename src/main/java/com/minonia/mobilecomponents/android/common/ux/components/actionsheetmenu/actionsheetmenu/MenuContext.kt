/*
 * Lists the action sheet modes: adding content, single-select and multi-select.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu

enum class MenuContext {
    ADD_CONTENT,
    SINGLE_ITEM_SELECT,
    MULTI_ITEM_SELECT,
}
