/*
 * Draws the header strip of an action sheet as one fixed-height box with three overlapping layers:
 * a row holding a back icon, a centred title taken from the model, and a thin grey divider along
 * the bottom edge. The icon's click is the only interaction, and it is passed straight to the
 * caller's callback. The model supplies only its title; sizes, typeface, font size, weight and
 * divider colour all come from resources.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.dataclass.ActionSheetMenuModel

@Composable
fun ActionSheetTopBarComposable(
    bottomSheetMenuModel: ActionSheetMenuModel,
    onNavigationBtnClicked: () -> Unit
) {

    // Box stacks its children on top of each other, and its height is fixed by a resource, so a
    // tall title is clipped instead of growing the header.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.commonux_action_sheet_composable_border_height)),
        contentAlignment = Alignment.TopStart
    ) {

        // align(Center) centres the whole row vertically inside the box, while verticalAlignment =
        // Top only positions items inside the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Insets the back icon from the start edge by a resource width.
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(id = R.dimen.commonux_action_sheet_composable_border_spacer)
                )
            )

            // A null contentDescription gives accessibility services no label for this icon.
            Image(painter = painterResource(id = R.drawable.commonux_asset_action_back),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize(Alignment.CenterEnd)
                    .clickable {
                        // Runs on every tap, with no debounce, so rapid taps invoke the callback
                        // repeatedly.
                        onNavigationBtnClicked()
                    })
        }
        // Filling the full width makes TextAlign.Center centre the title across the whole header,
        // ignoring the icon's width; being declared later, it is drawn over the row.
        Text(
            text = bottomSheetMenuModel.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.commonux_action_sheet_composable_text_padding)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.Black,
                fontSize = integerResource(id = R.integer.action_sheet_composable_font_size).sp,
                fontWeight = FontWeight(integerResource(id = R.integer.action_sheet_composable_font_weight)),
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(R.font.nhaas_grotesk_ds_std_75bd)),
            )
        )

        // Declared last, so the divider is drawn on top at the bottom edge; its height is the
        // resource space and its colour comes from the background modifier.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.commonux_action_sheet_space))
                .background(colorResource(id = R.color.commonux_action_sheet_divider_lightgrey))
                .align(Alignment.BottomStart),
        )
    }
}
