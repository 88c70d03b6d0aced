package com.minonia.mobilecomponents.android.common.ux.capabilities.menu

/**
 * A enumeration of menu view modes
 *
 * @param VIEW The menu is considered to be in view or normal mode when no items are selected
 * @param SELECTING The menu is considered to be in selecting mode when items are selected
 */
enum class MenuViewModelMode {
    /**
     * VIEW is the initial mode of MenuViewModel.state.
     */
    VIEW,
    /**
     * Only in SELECTING mode does selectedItems() return the folder items held in the state.
     */
    SELECTING,
}
