/*
 * Shows a blocking loading indicator. ShowProgress opens a full-width dialog only while
 * dialogVisible is true. Inside it, LoaderContent picks a white card with a spinner and a message
 * when the message is non-empty, and otherwise falls back to DisplayProgressBar's bare spinner.
 * Visibility is owned by the caller, which must flip dialogVisible to false to hide the dialog.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.minonia.android.compose.feature.theme.CircularProgressIndicatorTopPadding
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.ProgressBarTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.ProgressSpinnerSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard16Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard24Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard4Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzProgressBarSpinnerBlackColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzProgressBarWhiteColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzSaveAsProgressBarHeight
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzSaveAsProgressBarWidth
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun DisplayProgressBar(size: Dp = ProgressSpinnerSize) {
    // The Box fills all available space so the spinner centres in its parent, and the top padding
    // then shifts it down from the exact centre by CircularProgressIndicatorTopPadding.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = CircularProgressIndicatorTopPadding)
                .size(size),
            color = VzProgressBarSpinnerBlackColor,
        )
    }
}

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun LoaderContent(message: String? = "") {
    // Null and "" both take the else branch, so LoaderContent(null) draws only the default-sized
    // spinner with no card.
    if (!message.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(VzProgressBarWhiteColor.copy(alpha = 0.1f)),
            contentAlignment = Alignment.TopStart,
        ) {
            // align(Alignment.Center) overrides the Box's TopStart content alignment for this row,
            // so the card sits in the middle of the overlay.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(VzSaveAsProgressBarHeight)
                    .height(VzSaveAsProgressBarWidth)
                    .background(VzProgressBarWhiteColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The spinner sits 24dp in from the card's start edge, and the text follows after
                // the 16dp spacer, both centred vertically.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = Standard24Dp),
                    color = VzProgressBarSpinnerBlackColor,
                    strokeWidth = Standard4Dp,
                )
                Spacer(Modifier.width(Standard16Dp))
                if (!message.isNullOrEmpty()) {
                    Text(
                        text = message,
                        style = ProgressBarTextStyle,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
        }
    } else {
        DisplayProgressBar()
    }
}

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShowProgress(dialogVisible: Boolean, message: String? = "", dismiss: () -> Unit = {}) {
    if (dialogVisible) {
        // With dismissOnClickOutside false, taps outside do not call dismiss, and a back press
        // still reaches onDismissRequest under the DialogProperties default.
        // usePlatformDefaultWidth false lets the fillMaxSize content span the whole window width.
        Dialog(
            onDismissRequest = { dismiss() },
            properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        ) {
            LoaderContent(message)
        }
    }
}
