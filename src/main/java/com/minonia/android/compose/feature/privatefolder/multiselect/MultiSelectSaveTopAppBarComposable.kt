/*
 * Draws a full-width black bar with a text label pinned to its start and a white circular button
 * pinned to its end. The bar holds no state of its own. Pressing the button sets
 * openDialogForMoveBack on the MultiSelectSaveState passed in, so whatever reads that flag decides
 * what happens next.
 */
package com.minonia.android.compose.feature.privatefolder.multiselect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily

import com.minonia.android.compose.feature.theme.VZWelcomeButtonTextStyle
import com.minonia.android.compose.feature.theme.VzMultiSelectBorderWidthZero
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBar
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarButtonLength
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarButtonWidth
import com.minonia.android.compose.feature.theme.VzMultiSelectTopAppBarPadding
import com.minonia.android.compose.feature.theme.VzWhite
import com.minonia.android.composables.vz.R

/**
 * fontFamily is applied only to the label; the button has no text.
 */
@Composable
internal fun MultiSelectSaveAppBar(multiSelectSaveState: MultiSelectSaveState, fontFamily: FontFamily) {
    // contentAlignment Center is only the default, since both children set their own align, which
    // places them at opposite ends of the padded bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(VzMultiSelectTopAppBar)
            .background(colorResource(id = android.R.color.black))
            .padding(VzMultiSelectTopAppBarPadding),
        contentAlignment = Alignment.Center
    ) {
        // The label is anchored to CenterStart, so long text can run under the button.
        Text(
            text = stringResource(R.string.move_to_save_to_location),
            fontFamily = fontFamily,
            style = VZWelcomeButtonTextStyle,
            modifier = Modifier.align(Alignment.CenterStart)
        )

        // The click only flips the flag in the shared state and does not reset it. Zero content
        // padding and an empty content lambda leave the button as a plain white circle.
        Button(
            onClick = {
                multiSelectSaveState.openDialogForMoveBack = true
            },
            modifier = Modifier.size(
                width = VzMultiSelectTopAppBarButtonLength, height = VzMultiSelectTopAppBarButtonWidth
            ).align(Alignment.CenterEnd),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = VzWhite),
            contentPadding = PaddingValues(VzMultiSelectBorderWidthZero)
        ) {
        }
    }
}
