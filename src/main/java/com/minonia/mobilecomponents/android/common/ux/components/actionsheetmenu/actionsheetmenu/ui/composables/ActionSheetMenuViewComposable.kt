/*
 * Draws one row of an action sheet menu from an ActionSheetMenuItemModel and reports taps on it
 * through a callback. The row is a fixed-height Box holding three things: the item title, an
 * optional trailing arrow icon, and a thin divider line. The caller supplies both the model and
 * the click handler, and the same model object is passed back on each tap.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuItemModel
import com.minonia.mobilecomponents.android.common.ux.R

/**
 * Renders a single menu row; the caller decides what a tap does, for example opening a submenu,
 * through menuItemClick.
 */
@Composable
fun ActionSheetItemComposable(
    actionSheetItemMenuItemModel: ActionSheetMenuItemModel,
    menuItemClick: (ActionSheetMenuItemModel: ActionSheetMenuItemModel) -> Unit
) {
    // This height fixes the Box size; the title and icon are centred within it, and the divider
    // sits inside its bottom edge.
    val itemHeight =
        dimensionResource(id = R.dimen.commonux_action_sheet_composable_item_height)
    // Only start and end padding are applied; top and bottom padding are zero, so rows stack with
    // no vertical gap.
    val columnPadding =
        dimensionResource(id = R.dimen.commonux_action_sheet_composable_column_padding)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = columnPadding, bottom = 0.dp, end = columnPadding, top = 0.dp)
            .clickable {
                // Because clickable comes after padding in the modifier chain, the padded side
                // margins do not respond to taps.
                menuItemClick(actionSheetItemMenuItemModel)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // The colour is fixed to black, while size and weight come from integer resources; the
            // size is read as sp, so it scales with the user's font setting.
            Text(
                text = actionSheetItemMenuItemModel.title,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterStart), style = TextStyle(
                    color = Color.Black,
                    fontSize =
                    integerResource(id = R.integer.action_sheet_composable_font_size).sp,
                    fontWeight = FontWeight(weight = integerResource(id = R.integer.action_sheet_composable_font_weight)),
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(R.font.nhaas_grotesk_tx_std_55rg))
                )
            )
            // The arrow appears if either flag is true and is hidden only when both are false.
            if (actionSheetItemMenuItemModel.hasSubMenu || actionSheetItemMenuItemModel.showSubMenuIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.commonux_asset_action_proceed),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize(Alignment.CenterEnd)
                        .align(Alignment.CenterEnd)
                        .size(
                            dimensionResource(id = R.dimen.commonux_submenu_icon_width),
                            dimensionResource(id = R.dimen.commonux_submenu_icon_height)
                        )
                )
            }
            // The divider is aligned to the bottom of the Box, so it overlaps the row's own height
            // instead of adding to it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.commonux_action_sheet_divider_lightgrey))
                    .height(dimensionResource(id = R.dimen.commonux_action_sheet_composable_space_height))
                    .align(Alignment.BottomStart)
            )
        }
    }
}
