/*
 * Drives a nested action-sheet menu as Compose state. The helper supplies the items for a route
 * through a callback, and selecting an item either opens its submenu or reports its title back to
 * the helper. Opening a submenu pushes the current route and items onto a stack, and back or
 * dismissal pops them to restore earlier levels. The item and top-bar views are composable lambdas
 * that callers set through itemView and topView.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionMenuItemList
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuItemModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuModel
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.launch

class ActionSheetMenuViewModel @Inject constructor(
    private val actionSheetHelper: ActionSheetMenuHelper,
) : ViewModel(), ActionSheetState {

    /**
     * Backing field for itemView; reading it before it is assigned throws
     * UninitializedPropertyAccessException, and the same holds for actionSheetMenuView.
     */
    lateinit var actionSheetItemView: @Composable (ActionSheetMenuItemModel, (ActionSheetMenuItemModel) -> Unit) -> Unit
    private var itemSectionHeader by mutableStateOf("")

    private var actionSheetMenuItems by mutableStateOf<List<ActionSheetMenuItemModel>>(
        emptyList(),
    )

    lateinit var actionSheetMenuView: @Composable (ActionSheetMenuModel, () -> Unit) -> Unit
    private var actionSheetMenuModelData by mutableStateOf(ActionSheetMenuModel())

    private var visibleActionSheetItemsCount by mutableIntStateOf(0)
    /**
     * Starts at the helper's root menu and afterwards changes through submenu navigation, back
     * presses and setVisibility.
     */
    private var navigationRoute: String = actionSheetHelper.actionSheetRootMenu

    override val route: String
        get() = navigationRoute

    override fun didSelectItemAt(menuItem: ActionSheetMenuItemModel) {
        if (menuItem.hasSubMenu) {
            // Saves the current route and items so that onBackClicked can restore this level.
            menuStack.push(ActionMenuItemList(navigationRoute, menuMenuItems))
            menuModel.title = menuItem.title
            // The item title becomes the route passed to the helper when its submenu items are
            // fetched.
            navigationRoute = menuItem.title
            refreshNeeded()
        } else {
            // A leaf item is reported by its title, then the sheet unwinds to the top level and
            // closes.
            actionSheetHelper.didSelectItem(menuItem.title)
            emptyActionSheetStack()
        }
    }

    override fun emptyActionSheetStack() {
        // Each onBackClicked pops one level and restores its route and items, so the loop stops at
        // the top level; hiding is done here because onBackClicked only hides when the stack is
        // already empty.
        while (!menuStack.isEmpty()) {
            onBackClicked()
        }
        isShown = false
    }

    override var itemView: @Composable (ActionSheetMenuItemModel, (ActionSheetMenuItemModel) -> Unit) -> Unit
        get() = actionSheetItemView
        set(value) {
            actionSheetItemView = value
        }

    override var menuMenuItems: List<ActionSheetMenuItemModel>
        get() = actionSheetMenuItems
        set(value) {
            actionSheetMenuItems = value
        }

    override var menuModel: ActionSheetMenuModel
        get() = actionSheetMenuModelData
        set(value) {
            actionSheetMenuModelData = value
        }

    override val sectionHeader: String?
        get() = itemSectionHeader

    override var topView: @Composable (ActionSheetMenuModel, () -> Unit) -> Unit
        get() = actionSheetMenuView
        set(value) {
            actionSheetMenuView = value
        }

    override val visibleItemsCount: Int
        get() = visibleActionSheetItemsCount

    private var isActionSheetShown by mutableStateOf(false)

    override var isShown: Boolean
        get() = isActionSheetShown
        set(value) {
            isActionSheetShown = value
            // Showing the sheet while no items are loaded starts a fetch for the current route.
            if (value && menuMenuItems.isEmpty()) {
                refreshNeeded()
            }
        }

    private var menuStack: Stack<ActionMenuItemList> = Stack()

    override fun onBackClicked() {
        // At the top level, back closes the sheet instead of navigating.
        if (menuStack.isEmpty()) {
            isShown = false
        } else {
            val list = menuStack.pop()
            menuModel.title = list.route
            navigationRoute = list.route
            menuModel.menuSheetId = navigationRoute
            menuMenuItems = list.menuItems
        }
    }

    fun refreshNeeded() {
        viewModelScope.launch {
            // The callback writes the backing state directly, so the list updates whenever the
            // helper delivers items, which may be after this method returns.
            actionSheetHelper.fetchMenuModel(navigationRoute) { items ->
                actionSheetMenuItems = items
            }
        }
        menuModel.menuSheetId = navigationRoute
        menuMenuItems = actionSheetMenuItems
    }

    override fun setVisibility(visible: Boolean) {
        isShown = visible
        if (visible) {
            // Only at the top level does the model's menuSheetId choose the route; inside a
            // submenu the current route is kept.
            if (menuStack.isEmpty()) {
                navigationRoute = menuModel.menuSheetId
            }
            menuModel.menuSheetId = navigationRoute
            // Read before the refresh below, so the count reflects the items from the previous
            // fetch.
            visibleActionSheetItemsCount = actionSheetMenuItems.size
            refreshNeeded()
        } else {
            emptyActionSheetStack()
        }
    }

    override fun toggle() {
        setVisibility(!isShown)
    }

    /**
     * Declared after all property initializers, so the route and the menu model exist when the
     * first fetch starts.
     */
    init {
        refreshNeeded()
    }
}
