/*
 * Draws a fixed-height white bar with two evenly spaced round buttons, one to cancel and one to
 * save. Every click is forwarded to a MultiSelectSaveState together with the nav controller from
 * LocalNavController, so the state decides where navigation goes. The Done button's enabled state
 * and the folder name it saves both come from the state object.
 */
package com.minonia.android.compose.feature.privatefolder.multiselect

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import com.minonia.android.compose.feature.theme.VZWelcomeBoldButtonTextStyle
import com.minonia.android.compose.feature.theme.VZWhiteBoldButtonTextStyle
import com.minonia.android.compose.feature.theme.VzBlack
import com.minonia.android.compose.feature.theme.VzMultiSelectBorderWidth
import com.minonia.android.compose.feature.theme.VzMultiSelectSaveHeight
import com.minonia.android.compose.feature.theme.VzSaveAsButtonHorizontal
import com.minonia.android.compose.feature.theme.VzSaveAsButtonVertical
import com.minonia.android.compose.feature.theme.VzWhite
import com.minonia.android.composables.vz.R
import com.minonia.composables.LocalNavController

@Composable
fun MultiSelectSaveBottomBar(
    multiSelectSaveState: MultiSelectSaveState,
    fontFamily: FontFamily
) {
    // Read once during composition. Both click lambdas close over it, so they share the same
    // controller.
    val navController = LocalNavController.current

    // The Box fixes the bar height and paints the full width white. Its center alignment places
    // the Row in the vertical middle of that height.
    Box(
        modifier = Modifier
            .height(VzMultiSelectSaveHeight)
            .fillMaxWidth()
            .background(Color.White), contentAlignment = Alignment.Center
    ) {
        // SpaceEvenly leaves equal gaps before, between and after the two buttons.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel has a white fill and a black border of VzMultiSelectBorderWidth. It sets no
            // enabled flag, so it can always be pressed.
            Button(
                onClick = {
                    multiSelectSaveState.cancelButtonClicked(navController)
                },
                shape = CircleShape,
                border = BorderStroke(VzMultiSelectBorderWidth, VzBlack),
                modifier = Modifier
                    .size(
                        width = VzSaveAsButtonHorizontal,
                        height = VzSaveAsButtonVertical
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = VzWhite)
            ) {
                // The fontFamily parameter takes precedence over the family in the text style, so
                // the caller picks the font.
                Text(
                    text = stringResource(id = R.string.cancel_button_text),
                    fontFamily = fontFamily,
                    style = VZWhiteBoldButtonTextStyle
                )
            }
            // The Done button is enabled exactly while disableDoneButton is true. When that flag
            // is false, the button ignores taps and shows button_disabled_color. folderName is
            // read inside the lambda, so the value at tap time is sent.
            Button(
                onClick = {
                    multiSelectSaveState.saveButtonClicked(
                        navController,
                        multiSelectSaveState.folderName
                    )
                },
                enabled = multiSelectSaveState.disableDoneButton,
                shape = CircleShape,
                modifier = Modifier
                    .size(
                        width = VzSaveAsButtonHorizontal,
                        height = VzSaveAsButtonVertical
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.button_enabled_color),
                    disabledBackgroundColor = colorResource(
                        id = R.color.button_disabled_color
                    )
                )
            ) {
                Text(
                    text = stringResource(id = R.string.done_button_text),
                    fontFamily = fontFamily,
                    style = VZWelcomeBoldButtonTextStyle
                )
            }
        }
    }
}
