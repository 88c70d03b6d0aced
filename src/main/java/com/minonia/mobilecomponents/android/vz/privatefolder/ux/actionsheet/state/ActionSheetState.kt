package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.state

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetModel

/**
 * Interface for managing the state of the action sheet.
 */
interface ActionSheetState {
    /**
     * Handles the selection of an action item in the action sheet.
     *
     * @param index The index of the selected item.
     */
    fun didSelectItemAtIndex(index: Int)

    /**
     * The sheet currently shown. Assigning it replaces the whole model rather than editing items
     * in place.
     */
    var data: ActionSheetModel

    /**
     * Flag to show the actionSheet behavior
     */
    val showActionSheet: Boolean

    /**
     * Returns to the sheet shown before the current one.
     */
    fun onBackClicked()

    /**
     * Hiding also forgets the back history.
     */
    fun updateActionSheetVisibility(show: Boolean)


}
