/*
 * Shows the bottom app bar for multi-select mode and builds four actions for it: move, download,
 * rename and delete. Each action's enabled flag comes from a query on the selection state, and its
 * click handler runs that same query again before it calls its callback. A launched effect keyed
 * on the selected item count turns global navigation off while multi-select is enabled. The bar's
 * visibility follows isMultiSelectEnabled, and the bar also receives updateGlobalNavigation as its
 * disposableAction.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.minonia.android.compose.feature.privatefolder.multiselect.MultiSelectModeBottomAppBar
import com.minonia.android.compose.feature.privatefolder.multiselect.data.MultiSelectModeAppBarModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZPrivateFolderBottomBarTextStyle

/**
 * Composable function responsible for showing multi-select bottom app bar.
 */
@Composable
fun MultiSelectBottomAppBarComposable(
    state: MultiSelectState,
    onMoveAction: () -> Unit,
    onDeleteAction: () -> Unit,
    onRenameAction: () -> Unit,
    onDownloadAction: () -> Unit,
    updateGlobalNavigation: (enabled: Boolean) -> Unit,
) {
    // Material's disabled content alpha is shared by all four entries as their
    // unSelectedColorAlpha.
    val multiSelectModeAppBarAlpha = ContentAlpha.disabled

    // global navigation enable/disable control to stop navigating to other screens while multi-select is active
    LaunchedEffect(state.selectedFolderItems.size) {
        // The effect runs again whenever the number of selected folder items changes, for example
        // from 2 to 3.
        if (state.isMultiSelectEnabled()) {
            // This function only ever passes false here and never passes true directly.
            updateGlobalNavigation(false)
        }
    }

    // setup icon for App Bar
    val multiSelectModeBottomAppBarData =
        mutableListOf(
            MultiSelectModeAppBarModel(
                title = stringResource(R.string.private_folder_multi_select_mode_bottom_app_bar_item_move),
                icon = R.drawable.asset_multi_select_move,
                selectionColor = R.color.multi_select_bottom_bar_menu_selection_color,
                enabled = state.areItemsSelected(),
                onItemClick = {
                    if (state.areItemsSelected()) {
                        // The click handler checks areItemsSelected again when the click happens,
                        // so onMoveAction runs only if items are selected at that moment.
                        onMoveAction()
                    }
                },
                unSelectedColorAlpha = multiSelectModeAppBarAlpha,
                titleTextStyle = VZPrivateFolderBottomBarTextStyle,
            ),

            // add download action.
            MultiSelectModeAppBarModel(
                title = stringResource(R.string.private_folder_multi_select_mode_bottom_app_bar_item_download),
                icon = R.drawable.asset_multi_select_download,
                selectionColor = R.color.multi_select_bottom_bar_menu_selection_color,
                enabled = state.areNonFolderItemsSelected(),
                onItemClick = {
                    if (state.areNonFolderItemsSelected()) {
                        // Download is gated by areNonFolderItemsSelected instead of
                        // areItemsSelected, both for its enabled flag and in its click handler.
                        onDownloadAction()
                    }
                },
                unSelectedColorAlpha = multiSelectModeAppBarAlpha,
                titleTextStyle = VZPrivateFolderBottomBarTextStyle,
            ),

            // add rename action
            MultiSelectModeAppBarModel(
                title = stringResource(R.string.private_folder_multi_select_mode_bottom_app_bar_item_rename),
                icon = R.drawable.asset_multi_select_rename,
                selectionColor = R.color.multi_select_bottom_bar_menu_selection_color,
                enabled = state.isOnlyOneItemSelected(),
                onItemClick = { if (state.isOnlyOneItemSelected()) onRenameAction() },
                unSelectedColorAlpha = multiSelectModeAppBarAlpha,
                titleTextStyle = VZPrivateFolderBottomBarTextStyle,
            ),
            MultiSelectModeAppBarModel(
                title = stringResource(R.string.private_folder_multi_select_mode_bottom_app_bar_item_delete),
                icon = R.drawable.asset_multi_select_trash,
                selectionColor = R.color.multi_select_bottom_bar_menu_selection_color,
                enabled = state.areItemsSelected(),
                onItemClick = {
                    if (state.areItemsSelected()) {
                        // Delete uses the same areItemsSelected gate as move, both for its enabled
                        // flag and in its click handler.
                        onDeleteAction()
                    }
                },
                unSelectedColorAlpha = multiSelectModeAppBarAlpha,
                titleTextStyle = VZPrivateFolderBottomBarTextStyle,
            ),
        )

    // The entries are passed in the order they were built above: move, download, rename, delete.
    MultiSelectModeBottomAppBar(
        isVisible = state.isMultiSelectEnabled(),
        items = multiSelectModeBottomAppBarData,
        backgroundColor =
        R.color.multi_select_bottom_bar_background_color,
        disposableAction = updateGlobalNavigation,
    )
}
