package com.minonia.mobilecomponents.android.common.ux.capabilities.menu

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.service.Capability

@Suppress("UnusedPrivateMember")
abstract class MenuViewModel : ViewModel() {
    /**
     * Starts in VIEW mode with no folder items; replacing the whole MenuState value is what
     * notifies Compose observers.
     */
    val state = mutableStateOf(MenuState(MenuViewModelMode.VIEW))

    /**
     * The select, deselect and toggle methods do nothing here; subclasses supply the behaviour.
     */
    open fun select(folderItems: List<FolderItem>) {}

    open fun deselect(folderItems: List<FolderItem>) {}

    open fun toggle(folderItems: List<FolderItem>) {}

    /** used to hold [MenuItemCapability]s */
    val menuItems: SnapshotStateList<MenuItemCapability> = mutableStateListOf()

    /** used to initialize [MenuItemCapability]s */
    abstract fun initMenuItems()

    /** the visibility state of the overflow button */
    val overflowVisibility: MutableState<MenuViewOverflowVisibility> =
        mutableStateOf(MenuViewOverflowVisibility.AUTOMATIC)

    /**
     * used to determine if the overflow counts as a visible item
     *
     * @param menuItems to be used to calculate [isOverflowEnabled], if not set, will default to
     *   the view model's own menu items
     * @return <code>true</code> if overflow is used, <code>false</code> if not
     */
    fun isOverflowEnabled(menuItems: List<MenuItemCapability> = this.menuItems): Boolean {
        // HIDDEN and VISIBLE override the item count. AUTOMATIC turns on overflow only above
        // MAX_MENU_ITEMS_VISIBLE, so 5 items gives false and 6 gives true.
        return when (overflowVisibility.value) {
            MenuViewOverflowVisibility.HIDDEN -> false
            MenuViewOverflowVisibility.VISIBLE -> true
            MenuViewOverflowVisibility.AUTOMATIC -> menuItems.size > MAX_MENU_ITEMS_VISIBLE
        }
    }

    /**
     * used to determine the number of visible items in the UI based on [isOverflowEnabled] and
     * [MAX_MENU_ITEMS_VISIBLE]
     *
     * @param menuItems to be used to calculate visible items, if not set, will default to the view
     *   model's own menu items
     * @return 4 if [isOverflowEnabled] is <code>true</code>, [MAX_MENU_ITEMS_VISIBLE] if not
     */
    fun getVisibleItemCount(menuItems: List<MenuItemCapability> = this.menuItems): Int {
        // Overflow takes one of the visible slots. For example, 6 items with AUTOMATIC show 4
        // items plus overflow, and 5 items show all 5.
        return if (isOverflowEnabled(menuItems = menuItems)) {
            MAX_MENU_ITEMS_VISIBLE - 1
        } else {
            MAX_MENU_ITEMS_VISIBLE
        }
    }

    /**
     * used to control the ui state of the share icon in the top right of the Private screen. This
     * has to be provided by the sub classes.
     */
    abstract val isMoreSheetTitleBarEnabled: MutableState<Boolean>

    /**
     * used to control the ui state of the scrim and MoreMenuSheet-content when the more overflow
     * button is clicked in the top right or bottom right. This has to be provided by the sub
     * classes.
     */
    abstract val isMoreSheetVisible: MutableState<Boolean>

    /**
     * used for testing purposes and thematic for the base set of [MenuItemCapability] styling
     * items. This bit helps to check out which state the theme is currently in
     */
    abstract val isDark: MutableState<Boolean>

    /**
     * The list of currently selected items or an empty list if the state of the view is not set
     * to selecting
     */
    fun selectedItems(): List<FolderItem> =
        when (state.value.mode) {
            // Items kept in the state while in VIEW mode are never returned.
            MenuViewModelMode.SELECTING -> state.value.folderItems
            else -> emptyList()
        }

    /**
     * Used to determine if all of the selected items are private
     *
     * @return <code>true</code> when all the selected items are private, <code>false</code> when
     *   not
     */
    abstract fun areSelectedItemsAllPrivate(): Boolean

    /**
     * Both values are null until a host assigns them, so callers must handle null.
     */
    var activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    var parent: Capability? = null

    /** A grouping of options used by various [MenuItemCapability]'s */
    var options = mutableMapOf<String, Any>()

    /**
     * Upper bound on menu slots, counting the overflow button when it is shown.
     */
    companion object {
        const val MAX_MENU_ITEMS_VISIBLE = 5
    }
}
