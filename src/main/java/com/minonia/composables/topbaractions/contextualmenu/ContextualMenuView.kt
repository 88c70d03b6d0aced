/*
 * Shows a toolbar action as an icon button that opens a dropdown menu of the items held in a
 * ContextualMenuState. The state object is shared by every callback here: the button sets its
 * visible flag, while dismissal and item clicks clear it. The menu's expanded value is read from
 * that same flag. A picked item is passed back to the state together with its position and the
 * Android context.
 */
package com.minonia.composables.topbaractions.contextualmenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import com.minonia.composables.api.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import com.minonia.themes.contextualMenuItemStyle

@Composable
fun ContextualMenuView(state: ContextualMenuState, actionbarModel: ToolBarActionModel) {

    // The context is read here, in composable scope, because the item click lambdas below run
    // outside composition and cannot read LocalContext themselves.
    val context = LocalContext.current
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {

        // Tapping only sets the flag; the DropdownMenu below reads the same flag as its expanded
        // value.
        IconButton(
            onClick = {
                state.visible = true
            },
            modifier = Modifier.setTestId("contextualMenuButton"),
        ) {
            Image(
                painter = painterResource(id = actionbarModel.icon),
                contentDescription = actionbarModel.title
            )
        }

        // Tapping outside or pressing back clears the flag; the offset comes from dimension
        // resources and moves the menu away from the Box's top-start anchor.
        DropdownMenu(
            expanded = state.visible,
            onDismissRequest = {
                state.visible = false
            },
            offset = DpOffset(
                x = dimensionResource(id = R.dimen.contextual_menu_position_offset_x),
                y = dimensionResource(id = R.dimen.contextual_menu_position_offset_y)
            ),

            ) {
            // The index goes to the handler along with the item, so items with equal titles can
            // still be told apart. The menu is hidden before the handler runs. An empty list gives
            // a menu with no rows.
            state.menuItems.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        state.visible = false
                        state.onItemClicked(context, item, index)
                    },
                    content = {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .background(Color.White)
                                .wrapContentSize()
                                .setTestId(item.itemId.toString())
                        ) {
                            // The two spacers pad the title on the left and the right, using
                            // widths from dimension resources.
                            Spacer(
                                modifier = Modifier.width(
                                    dimensionResource(id = R.dimen.contextual_menu_item_margin_left)
                                )
                            )
                            Text(
                                text = item.title,
                                style = contextualMenuItemStyle,
                            )
                            Spacer(
                                modifier = Modifier.width(
                                    dimensionResource(id = R.dimen.contextual_menu_item_margin_right)
                                )
                            )
                        }
                    })
            }
        }
    }
}
