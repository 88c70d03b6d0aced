/*
 * Renders a move-mode action bar that slides up from the bottom edge when shown and back down when
 * hidden, with Cancel and Done buttons above a thin divider. The caller owns all state:
 * visibility, whether Done is enabled, and the click callbacks. The composable only forwards
 * clicks and, whenever visibility changes, tells the caller to switch global navigation the
 * opposite way.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard16Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzDividerThickness
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzRowDividerColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzWhite

@Composable
fun MoveModeBottomBarView(
    isVisible: Boolean,
    onDone: () -> Unit,
    onCancel: () -> Unit,
    isDoneEnabled: Boolean,
    updateGlobalNavigation: (Boolean) -> Unit
) {

    // Global navigation is shown only while the move bar is hidden
    LaunchedEffect(isVisible) {
        // The effect is keyed on isVisible, so it runs on first composition and again on each
        // change. For example, the bar becoming visible calls updateGlobalNavigation(false), and
        // hiding it calls updateGlobalNavigation(true).
        updateGlobalNavigation(!isVisible)
    }

    // The offset lambdas receive the content's full height, so the bar enters from one full height
    // below its resting place and exits to the same point, moving entirely out of view.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(VzWhite.copy(alpha = 0f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The divider spans the full width and sits above the buttons, separating the bar
                // from the content above it.
                Divider(thickness = VzDividerThickness, color = VzRowDividerColor)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Standard16Dp, bottom = Standard16Dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel has no enabled flag, so it always accepts clicks. It is drawn as a
                    // white pill with a black outline.
                    Button(
                        onClick = { onCancel() },
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.move_mode_action_button_width))
                            .wrapContentHeight(),
                        shape = CircleShape,
                        border = BorderStroke(
                            dimensionResource(R.dimen.move_mode_action_button_border_stroke_width),
                            VzBlack
                        ),
                        colors = ButtonDefaults.buttonColors(backgroundColor = VzWhite)
                    ) {
                        Text(text = stringResource(R.string.move_mode_bottom_bar_cancel_option), color = VzBlack)
                    }

                    Button(
                        onClick = { onDone() },
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.move_mode_action_button_width))
                            .wrapContentHeight(),
                        enabled = isDoneEnabled,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.button_enabled_color),
                            disabledBackgroundColor = colorResource(R.color.button_disabled_color)
                        )
                    ) {
                        // The label color is set explicitly to white, so it stays white whether
                        // Done is enabled or disabled.
                        Text(text = stringResource(R.string.move_mode_bottom_bar_done_option), color = VzWhite)
                    }
                }
            }
        }
    }
}
