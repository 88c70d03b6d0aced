/*
 * Holds the action sheet that Compose UI shows, plus a stack of the sheets opened so far so that
 * submenus can go back. Callers set the click callback first, then load sheets with
 * updateActionSheetItems. Selecting an item passes it to the callback and keeps the sheet visible
 * only when the item has a submenu. Hiding the sheet clears the stack.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.state.ActionSheetState
import java.util.Stack
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ViewModel class for managing the action sheet state.
 *
 */
@Singleton
class ActionSheetViewModel @Inject constructor() : ActionSheetState, ViewModel() {
    /**
     * Must be set through setActionItemClick before any item is selected, because reading it while
     * unset throws.
     */
    internal lateinit var onActionItemClick: ((ActionSheetItemModel, Boolean) -> Unit)
    // Sheets shown so far, used to navigate back to the previous one
    internal var internalStack: Stack<ActionSheetModel> = Stack()

    /**
     * These are Compose state, so assigning data or showActionSheet recomposes any UI that reads
     * them.
     */
    override var data: ActionSheetModel by mutableStateOf(ActionSheetModel("", -1, emptyList()))
    override var showActionSheet: Boolean by mutableStateOf(false)

    fun setActionItemClick(onActionItemClick: (ActionSheetItemModel, Boolean) -> Unit) {
        this.onActionItemClick = onActionItemClick
    }

    fun updateActionSheetItems(title: String, icon: Int = -1, actions: List<ActionSheetItemModel>) {
        data = ActionSheetModel(title, icon, actions)
        // The check uses ActionSheetModel equality, so loading identical content again does not
        // stack a duplicate.
        if(!internalStack.contains(data))internalStack.push(data)
    }

    override fun didSelectItemAtIndex(index: Int) {
        val model = data.actions[index]
        onActionItemClick(model, model.hasSubMenu)
        updateActionSheetVisibility(model.hasSubMenu)
    }

    override fun onBackClicked() {
        if(internalStack.isNotEmpty()) {
            internalStack.pop()
            // Pop drops the current sheet, and peek then restores the one below it without
            // removing it.
            data =  internalStack.peek()
        }
    }

    override fun updateActionSheetVisibility(show: Boolean) {
        showActionSheet = show
        if(!show)internalStack.clear()
    }


}
