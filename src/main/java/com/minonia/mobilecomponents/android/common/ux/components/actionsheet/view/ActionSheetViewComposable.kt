/*
 * Shows a modal bottom sheet of grouped action items while the view model's openBottomSheet flag
 * is true. For each group capability, in list order, it renders the group's title, then asks the
 * view model for that group's item capabilities and renders each one. Dismissing the sheet clears
 * the flag and reports false through the callback; this code only reports closing, never opening.
 * DragHandle draws the small bar at the top of the sheet.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities.ActionSheetGroupCapability
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.viewmodel.ActionSheetViewModel

/**
 * Display components in their respective layouts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun DisplayActionSheet(
    actionSheetViewModel: ActionSheetViewModel,
    actionSheetBottomPadding: Int,
    groupCapabilities: List<ActionSheetGroupCapability>,
    actionSheetCallBack: ActionSheetCallBack
) {
    // The state is remembered before the if, so one state object is kept while the flag switches
    // the sheet in and out of composition.
    val sheetState = rememberModalBottomSheetState()
    // The sheet is composed only while this flag is true, so setting it false in onDismissRequest
    // is what removes the sheet.
    if (actionSheetViewModel.openBottomSheet) {
        // Only the top corners are rounded. The bottom inset is actionSheetBottomPadding, which
        // WindowInsets reads as pixels: a value of 48 gives a 48 px inset, not 48 dp.
        ModalBottomSheet(
            onDismissRequest = {
                actionSheetViewModel.openBottomSheet = false;
                actionSheetCallBack.actionSheetOpenClosedCallBack(false);
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = dimensionResource(id = R.dimen.commonux_action_sheet_corner_radius),
                topEnd = dimensionResource(id = R.dimen.commonux_action_sheet_corner_radius),
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            containerColor = Color.White,
            dragHandle = { DragHandle() },
            contentWindowInsets = {
                WindowInsets(0, 0, 0, actionSheetBottomPadding)
            }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Vertical scrolling lets long lists fit inside the sheet. navigationBarsPadding
                // adds space for the system navigation bar on top of the sheet's own bottom inset.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .navigationBarsPadding()
                        .verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
                ) {
                    // Here we call each group of items
                    for (capability in groupCapabilities) {
                        // Here we show group title
                        capability.titleView()
                        // Here we get all group items
                        val groupItems = actionSheetViewModel.groupItemCapabilities(capability)
                        // Here we call each item and display them
                        for (item in groupItems) {
                            // Items appear in the order groupItemCapabilities returns them. An
                            // empty list leaves only the group's title showing.
                            item.ContentView()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Every default comes from theme or resource values, so callers change only the parameters they
 * pass.
 */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    width: Dp = dimensionResource(R.dimen.drag_handle_width),
    height: Dp = dimensionResource(R.dimen.drag_handle_height),
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = colorResource(R.color.drag_handler_color)
) {
    // The top padding spaces the bar away from the sheet's upper edge, while the shape and color
    // give the bar its look.
    Surface(
        modifier = modifier.padding(
            top = dimensionResource(R.dimen.drag_handle_padding_top)
        ),
        shape = shape,
        color = color
    ) {
        // The Surface sets no size of its own, so this fixed-size Box is what gives the handle its
        // width and height.
        Box(modifier = Modifier.size(width, height))
    }
}
