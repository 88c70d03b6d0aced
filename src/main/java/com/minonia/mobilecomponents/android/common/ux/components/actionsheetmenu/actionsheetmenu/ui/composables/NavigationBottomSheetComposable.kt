/*
 * Renders an ActionSheetState as a modal Material bottom sheet, with a top view followed by a
 * scrollable list of menu items, both drawn by composable lambdas taken from the state.
 * ActionSheetMenuView composes nothing while isShown is false. Once isShown is true it animates
 * the sheet open, and when its effect is disposed it hides the sheet and sets the state's
 * visibility back to false. BottomActionSheetContent limits the list's height to a whole number of
 * item rows and scrolls the rest. Item taps and the top view's back action go back to the state
 * through its didSelectItemAt and onBackClicked references.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ActionSheetState
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuItemModel

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
internal fun ActionSheetMenuView(actionSheetState: ActionSheetState) {
    // confirmValueChange answers false for every proposed target value, and the sheet starts
    // Hidden, so opening relies on the show call in the LaunchedEffect below.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                return@rememberModalBottomSheetState false
            },
            skipHalfExpanded = false
        )

    val coroutineScope = rememberCoroutineScope()
    // Returning before the effects means they are only registered while the sheet is shown, so
    // when isShown turns false they leave composition.
    if (actionSheetState.isShown.not()) return

    DisposableEffect(actionSheetState.isShown) {
        // Runs when isShown changes or when this effect leaves composition, such as once the early
        // return above skips it; it hides the sheet and reports visibility false to the state.
        onDispose {
            coroutineScope.launch {
                sheetState.hide()
                actionSheetState.setVisibility(false)
            }
        }
    }

    // Keyed on isShown, so it restarts whenever the flag flips; past the early return the flag is
    // true, so the show animation is launched.
    LaunchedEffect(actionSheetState.isShown) {
        if (actionSheetState.isShown) {
            coroutineScope.launch { sheetState.show() }
        } else {
            coroutineScope.launch { sheetState.hide() }
        }
    }

    if (actionSheetState.isShown.not()) return

    BackHandler(false) {
        coroutineScope.launch {
            sheetState.hide()
            actionSheetState.setVisibility(false)
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top view receives the menu model and the state's back handler, and decides
                // itself when to call it.
                actionSheetState.topView(
                    actionSheetState.menuModel,
                    actionSheetState::onBackClicked
                )

                BottomActionSheetContent(
                    actionSheetState.menuMenuItems,
                    actionSheetState.visibleItemsCount,
                    actionSheetState.itemView,
                    actionSheetState::didSelectItemAt
                )
            }
        },
        sheetState = sheetState,
        content = {
        }
    )
}

@Composable
private fun BottomActionSheetContent(
    actionMenuItems: List<ActionSheetMenuItemModel>,
    visibleItemsCount: Int,
    itemContentView: @Composable (ActionSheetMenuItemModel, (ActionSheetMenuItemModel) -> Unit) -> Unit,
    menuItemClick: (ActionSheetMenuItemModel) -> Unit
) {
    val scrollState = rememberScrollState()
    // This equals min(visibleItemsCount, size). With 5 items and visibleItemsCount 3, the box is
    // three rows tall and scrolls to the other two; with visibleItemsCount 8, it is five rows
    // tall.
    val itemsToShow =
        if (visibleItemsCount >= actionMenuItems.size) actionMenuItems.size else visibleItemsCount
    val height =
        dimensionResource(id = R.dimen.commonux_navigation_bottom_sheet_item_height) * itemsToShow

    Box(
        modifier =
            Modifier
                .height(height)
                .verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every item is composed at once inside the scrolling column, not lazily; each item
            // view gets the click callback and chooses when to invoke it.
            for (it in actionMenuItems) {
                itemContentView(it, menuItemClick)
            }
        }
    }
}
