/*
 * Shows a modal bottom action sheet driven by ActionSheetState. ActionSheetView composes the sheet
 * only while showActionSheet is true. It draws a header from state.data (an optional icon that
 * acts as a back button, then a centred bold title), a divider, and one ActionSheetItemView row
 * per action. Tapping a row reports its index through didSelectItemAtIndex. Dismissing the sheet
 * first awaits sheetState.hide() and then clears the visibility flag. getNavigationBarHeight
 * supplies the bottom inset in portrait so the rows sit above the system navigation bar.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.view

import androidx.compose.material3.ExperimentalMaterial3Api
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.state.ActionSheetState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.ActionSheetHeight
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.ActionSheetPadding18Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard16Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard24Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard4Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard8Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzDividerThickness
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzRowDividerColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.ActionSheetItemTextStyle

import kotlinx.coroutines.launch

/**
 * The ActionSheetItemView composable function.
 *
 * @param [model] The ActionSheetItemModel data to show.
 * @param [itemClicked] called when one of the sheet items is clicked.
 */
@Composable
fun ActionSheetItemView(
    model: ActionSheetItemModel,
    itemClicked: () -> Unit,
) {
    // The padding is applied before clickable, so the 16dp side margins lie outside the tap area.
    // The fixed ActionSheetHeight gives every row the same height, whatever its content.
    Box(
        modifier =
        Modifier
        .padding(
            start = Standard16Dp,
            end = Standard16Dp,
        ).fillMaxWidth()
        .clickable { itemClicked() }
        .height(ActionSheetHeight),
    ) {
        Row(
            modifier =
            Modifier
                .background(colorResource(id = R.color.white))
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // model.icon holds a drawable resource id, and any value of zero or below is treated
            // as no icon. For example, with icon = 0 the row shows only its title, flush at the
            // start.
            if (model.icon > 0) {
                Icon(
                    painter = painterResource(model.icon),
                    contentDescription = "",
                    modifier =
                    Modifier.padding(
                        start = Standard4Dp,
                        top = Standard8Dp,
                        end = Standard16Dp,
                        bottom = Standard8Dp,
                    ),
                )
            }
            // The title follows the optional icon inside the Row, so its horizontal position
            // shifts by the icon's width plus padding.
            Text(
                style = ActionSheetItemTextStyle,
                text = model.title,
            )
        }

        // The chevron is aligned to the Box rather than placed in the Row, so it always sits at
        // the far end of the row. It is only a visual hint: a tap anywhere on the row still goes
        // through itemClicked.
        if (model.hasSubMenu) {
            Icon(
                painter = painterResource(R.drawable.asset_right_arrow),
                contentDescription = "",
                modifier =
                Modifier.align(Alignment.CenterEnd),
            )
        }
    }
}

/**
 * The ActionSheetView composable function.
 *
 * @param [actionSheetState] The state that drives the action sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionSheetView(actionSheetState: ActionSheetState) {
    if (actionSheetState.showActionSheet) {
        // The first parameter of rememberModalBottomSheetState is skipPartiallyExpanded. This
        // state stays true here, so the sheet opens straight to its fully expanded position.
        val sheetVisible = remember { mutableStateOf(true) }
        val sheetState = rememberModalBottomSheetState(sheetVisible.value)
        val orientation = LocalConfiguration.current.orientation
        // In landscape, all insets are zero. In portrait, only a bottom inset equal to the
        // navigation bar height is applied; this value is in pixels, because the Int-based
        // WindowInsets constructor takes pixels.
        val insets =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WindowInsets(
                    left = 0,
                    top = 0,
                    right = 0,
                    bottom = 0,
                )
            } else {
                WindowInsets(
                    bottom = getNavigationBarHeight(context = LocalContext.current),
                )
            }

        // The scope is tied to this composition and is needed because sheetState.hide() is a
        // suspending call made from a plain callback.
        val coroutineScope = rememberCoroutineScope()
        // All four corners are rounded by 24dp, including the bottom ones.
        val shape =
            RoundedCornerShape(
                topStart = Standard24Dp,
                topEnd = Standard24Dp,
                bottomStart = Standard24Dp,
                bottomEnd = Standard24Dp,
            )

        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the slide-out animation ends. Only then is visibility
                    // cleared; clearing it first would fail the check on showActionSheet and
                    // remove the sheet at once, without animating.
                    sheetState.hide()
                    actionSheetState.updateActionSheetVisibility(false)
                }
            },
            sheetState = sheetState,
            shape = shape, // Use the custom shape
            containerColor = Color.White, // background color
            contentWindowInsets = { insets },
        ) {
            // The header and list are read from actionSheetState.data on each recomposition, so
            // replacing data (for example after entering a submenu) redraws the sheet in place.
            val model = actionSheetState.data
            Box(
                modifier =
                Modifier
                    .padding(
                        bottom = ActionSheetPadding18Dp,
                    ).fillMaxWidth(),
            ) {
                // The header icon doubles as a back control: tapping it calls onBackClicked. It is
                // shown only when the icon id is above zero, and contentDescription is null.
                if (model.icon > 0) {
                    Icon(
                        painter = painterResource(model.icon),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = Standard16Dp)
                            .clickable(
                                onClick = {
                                    actionSheetState.onBackClicked()
                                },
                            ),
                    )
                }

                // The title is centred on the whole Box, not placed after the icon, so it stays
                // centred whether or not the icon is present.
                Text(
                    text = model.title,
                    modifier =
                    Modifier
                        .align(Alignment.Center)
                        .wrapContentWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = ActionSheetItemTextStyle,
                )
            }

            Divider(
                modifier =
                Modifier.padding(
                    start = ActionSheetPadding18Dp,
                    top = Standard8Dp,
                    end = ActionSheetPadding18Dp,
                ),
                thickness = VzDividerThickness,
                color = VzRowDividerColor,
            )

            // Rows are built lazily from model.actions in list order.
            LazyColumn {
                itemsIndexed(model.actions) { index, action ->
                    ActionSheetItemView(action) {
                        // Only the position in model.actions is passed back, not the item itself,
                        // so the state must resolve the index against the same list it exposed.
                        actionSheetState.didSelectItemAtIndex(index)
                    }

                    // A divider follows every item, including the last one.
                    Divider(
                        modifier =
                        Modifier.padding(
                            start = Standard16Dp,
                            end = Standard16Dp,
                        ),
                        thickness = VzDividerThickness,
                        color = VzRowDividerColor,
                    )
                }
            }
        }
    }
}

/**
 * A method to get the height of navigation bar using Android SDK context.
 *
 * @param context: Context
 * @return Height of the navigation bar
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun getNavigationBarHeight(context: Context): Int {
    val resources = context.resources
    // This looks up the platform's navigation bar dimension by name. getIdentifier returns 0 when
    // no such resource exists.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // A zero id means the lookup failed, so 0 is returned and the portrait inset adds no bottom
    // space.
    return if (resourceId > 0) {
        // getDimensionPixelSize converts the dimension to whole pixels, matching the pixel-based
        // WindowInsets it feeds.
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}
