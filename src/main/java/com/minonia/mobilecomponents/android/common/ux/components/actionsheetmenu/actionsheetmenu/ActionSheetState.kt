/*
 * Defines the state contract for an action sheet in Compose. It covers visibility, a route, an
 * optional section header, the menu model and its items, and two composable slots that render an
 * item row and the top bar. Selections are reported through didSelectItemAt, and visibility is
 * driven by setVisibility, toggle, onBackClicked and emptyActionSheetStack.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuItemModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuModel

@Stable
@SuppressLint("ComposableNaming", "ComposeStatePassingNaming")
interface ActionSheetState {

    var isShown: Boolean
    val route: String
    val sectionHeader: String?

    var menuMenuItems: List<ActionSheetMenuItemModel>

    var menuModel: ActionSheetMenuModel

    /**
     * The visible items count of ActionSheetMenu View
     */
    val visibleItemsCount: Int

    /**
     * Row slot: the second argument is a callback that the row calls with the chosen item, despite
     * its name position.
     */
    var itemView: @Composable (data: ActionSheetMenuItemModel, position: (selectedItem: ActionSheetMenuItemModel) -> Unit) -> Unit

    var topView: @Composable (data: ActionSheetMenuModel, isCancelButton: () -> Unit) -> Unit

    @SuppressLint("ComposableNaming", "ComposeUnstableCollections", "ComposableNaming")
    fun didSelectItemAt(menuItem: ActionSheetMenuItemModel)

    fun setVisibility(visible: Boolean)

    fun toggle()

    fun onBackClicked()

    fun emptyActionSheetStack()
}
