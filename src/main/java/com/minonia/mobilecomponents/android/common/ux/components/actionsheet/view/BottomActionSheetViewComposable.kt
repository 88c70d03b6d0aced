package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.view

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model.BottomActionSheetModel

/**
 * Displays a modal bottom sheet for user interaction, allowing for dismissal and content customization.
 *
 * @param modifier The modifier to be applied to the modal bottom sheet. Defaults to [Modifier].
 * @param sheetContent The viewable capabilities of bottom sheet.
 * @param skipPartiallyExpanded A flag indicating whether the modal sheet should skip the partially expanded state. Defaults to false.
 * @param bottomActionSheetModel The model that controls the action sheet's visibility and behavior. Use to changed the state of the Action Sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayModalActionSheet(
    modifier: Modifier = Modifier, sheetContent: ViewableCapability,
    skipPartiallyExpanded: Boolean = false, bottomActionSheetModel: BottomActionSheetModel,
) {
    // Remembered before the open check so the sheet state outlives open and close cycles and keeps
    // the skipPartiallyExpanded choice it was first created with.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded)
    val isSheetOpen = bottomActionSheetModel.openBottomSheet.value

    if (isSheetOpen) {
        // An empty dragHandle lambda hides the drag handle. Every dismissal goes through the
        // model, so openBottomSheet stays the single source of visibility.
        ModalBottomSheet(
            onDismissRequest = {
                bottomActionSheetModel.actionSheetOpenClosed(false)
            }, modifier = modifier, sheetState = sheetState, dragHandle = {},
        ) { sheetContent.ContentView() }

        // Registered only while the sheet is open, so Back closes the sheet through the model
        // instead of leaving the screen. Once the model reports closed, the handler leaves
        // composition and Back behaves normally again.
        BackHandler {
            bottomActionSheetModel.actionSheetOpenClosed(false)
        }
    }
}
