/*
 * Builds the modal bottom sheet for a menu's extra items: a full screen-width sheet holding an
 * optional title bar with a focusable close button, then a horizontally scrolling row of every
 * menu item past the fifth, then the caller's content. The sheet's visibility is shared through
 * menuViewModel.isMoreSheetVisible. A dismiss request clears that flag at once. The close button
 * first hides the sheet in the caller's coroutine scope, and clears the flag only after the hide
 * finishes. The close button tracks its own focus so that it can switch to the focused colors of
 * the style.
 */
package com.minonia.composables.menu

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.menu.MenuItemCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.menu.MenuViewModel
import com.minonia.themes.MenuViewStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A 30dp icon button whose container color and 2dp icon border switch to the style's focused
 * colors while it holds focus; onClick is passed through unchanged.
 */
@Composable
private fun FocusableCloseButton(
    style: MenuViewStyle,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source is handed to IconButton on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Kept in remembered state so that a focus change recomposes the button and re-reads both the
    // container and the border color branches.
    val isFocused = remember { mutableStateOf(false) }
    IconButton(
        modifier = Modifier
            .size(30.dp)
            .onFocusChanged {
                // Runs on every focus change, so the flag follows both gaining and losing focus.
                isFocused.value = it.isFocused
            },
        onClick = onClick,
        colors = IconButtonColors(
            containerColor = if (isFocused.value) {
                // The focused colors are resource ids resolved through colorResource, while the
                // unfocused colors are already Color values on the style.
                colorResource(style.focused.backgroundColor)
            } else {
                style.backgroundColor
            },
            contentColor = style.foregroundColor,
            disabledContainerColor = style.backgroundColor,
            disabledContentColor = style.foregroundColor,
        ),
        interactionSource = interactionSource,
        content = {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .border(
                        2.dp,
                        if (isFocused.value) {
                            colorResource(style.focused.borderColor)
                        } else {
                            // Without focus the border is still drawn, but in a transparent color,
                            // so focus changes only the border's color.
                            Color.Transparent
                        },
                    ),
                painter = painterResource(id = R.drawable.asset_action_close_filled),
                contentDescription = stringResource(id = R.string.commonux_close),
                tint = style.foregroundColor,
            )
        },
    )
}

/**
 * Composable that represents the [ModalBottomSheet] pop-up layer that is visible
 * when the more-menu item capability is selected.
 *
 * @param title: sheet screen title
 * @param style: sheet style
 * @param sheetState: current sheet display state
 * @param scope: sheet coroutine launch scope
 * @param menuViewModel: current view model [MenuViewModel] instance
 * @param content: sheet content
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuBottomSheetView(
    title: String?,
    style: MenuViewStyle,
    sheetState: SheetState,
    scope: CoroutineScope,
    menuViewModel: MenuViewModel,
    content: @Composable () -> Unit,
) {
    // Adjust the bottom bar to expand fully on a larger screen
    val maxSheetWidth = LocalConfiguration.current.screenWidthDp.dp
    // A swipe-down or an outside tap clears the same view-model flag that the close button clears,
    // so both ways of closing leave the same state.
    ModalBottomSheet(
        onDismissRequest = { menuViewModel.isMoreSheetVisible.value = false },
        sheetState = sheetState,
        sheetMaxWidth = maxSheetWidth,
    ) {
        val parentColumnScrollState = ScrollState(0)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(style.backgroundColor)
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                )
                .verticalScroll(parentColumnScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title row appears only when the view-model flag allows it. A null title shows as
            // an empty string. The 24dp spacer on the left offsets the 30dp close button on the
            // right, so the weighted, centered title sits close to the middle.
            if (menuViewModel.isMoreSheetTitleBarEnabled.value) {
                // Title section
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Spacer(modifier = Modifier.width(24.dp))
                        Text(
                            modifier = Modifier
                                .weight(1f),
                            text = title ?: "",
                            color = style.foregroundColor,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 21.09.sp,
                            ),
                        )
                        FocusableCloseButton(style) {
                            // hide() runs its animation in the given scope. invokeOnCompletion
                            // fires once the coroutine ends, whether it finished or was cancelled.
                            // The flag is cleared only if the sheet really ended up hidden, so an
                            // interrupted hide leaves the sheet marked visible.
                            scope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        menuViewModel.isMoreSheetVisible.value = false
                                    }
                                }
                        }
                    },
                )
            }

            /**
             * Swipe left to see more [MenuItemView] capability views.
             */
            if (menuViewModel.menuItems.size > 5) {
                // Items past the first five go into the overflow row. For 8 items, drop(5) passes
                // the items at indexes 5, 6 and 7. With five or fewer items the row is not
                // composed at all.
                OverflowMenu(
                    overflowMenuItemCapabilities = menuViewModel.menuItems.drop(
                        5,
                    ),
                    menuViewModel = menuViewModel,
                    style = style,
                )
            }

            // The caller's content comes after the title and overflow row, inside the same
            // vertically scrolling column, so it scrolls together with them.
            content()
        }
    }
}

/**
 * Horizontal row of [MenuItemView] views for the overflow menu items.
 *
 * @param modifier [Modifier]
 * @param overflowMenuItemCapabilities list of capabilities
 * @param menuViewModel [MenuViewModel] current view model
 * @param style [MenuViewStyle] current menu style
 */
@Composable
private fun OverflowMenu(
    modifier: Modifier = Modifier,
    overflowMenuItemCapabilities: List<MenuItemCapability>,
    menuViewModel: MenuViewModel,
    style: MenuViewStyle,
) {
    val itemScrollState = ScrollState(0)
    // Launch the content as a horizontal scrolling list of menu-items.
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Notice the height is set to max to maintain all the menu-items the same height.
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = 84.dp)
            .horizontalScroll(itemScrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each item is fixed at 80dp wide. IntrinsicSize.Max stretches every item to the height of
        // the tallest, with 84dp as the minimum. The row scrolls sideways once the total width is
        // more than the screen, for example 6 items × 80dp = 480dp.
        overflowMenuItemCapabilities.forEach {
            MenuItemView(
                modifier = Modifier.width(80.dp),
                menuItemCapability = it,
                menuViewModel = menuViewModel,
                style = style,
            )
        }
    }
}
