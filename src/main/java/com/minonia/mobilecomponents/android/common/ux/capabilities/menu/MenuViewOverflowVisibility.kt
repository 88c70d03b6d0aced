package com.minonia.mobilecomponents.android.common.ux.capabilities.menu

/**
 * An enumeration of the possible overflow visibilities
 *
 * @param AUTOMATIC the overflow button should be shown if there are more than 5 menu items
 * @param HIDDEN the overflow button should be hidden
 * @param VISIBLE the overflow button should be visible
 */
enum class MenuViewOverflowVisibility {
    /**
     * AUTOMATIC is the default in MenuViewModel, and it enables overflow only when the item count
     * exceeds MAX_MENU_ITEMS_VISIBLE.
     */
    AUTOMATIC,
    HIDDEN,
    VISIBLE,
}
