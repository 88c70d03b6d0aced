/*
 * Shows a blocking progress screen: a half-transparent black layer covers the whole screen, and a
 * white strip centered on it holds a black circular spinner followed by the caller's message.
 * ShowSpinner(String) builds this from the theme sizes, and the overload with no parameters only
 * renders it with sample text for the design preview.
 */
package com.minonia.composables.spinner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.minonia.composables.theme.ActionSheetTitlePadding
import com.minonia.composables.theme.PaddingSpacer
import com.minonia.composables.theme.SaveAsButtonVertical
import com.minonia.composables.theme.SpinnerFontSize
import com.minonia.composables.theme.SpinnerLayoutBackground
import com.minonia.composables.theme.SpinnerLayoutHeight
import com.minonia.composables.theme.SpinnerLayoutWidth
import com.minonia.composables.theme.SpinnerStroke
import com.minonia.composables.theme.TenDp

@Composable
fun ShowSpinner(spinnerText: String) {

    // Full-screen dimmed overlay with a centered white box holding the spinner and its text
    Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black.copy(SpinnerLayoutBackground)
    ) {

        // The Box fills the overlay so that Alignment.Center puts the fixed-size row in the middle
        // of the screen.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Padding comes before background, so the white fill covers only the inner 380 - 2*42
            // = 296dp of the row, and the dim layer shows through 42dp on each side.
            Row(
                    modifier = Modifier
                            .width(SpinnerLayoutWidth)
                            .height(SpinnerLayoutHeight)
                            .padding(start = SaveAsButtonVertical, end = SaveAsButtonVertical)
                            .background(Color.White),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
            ) {

                // The 10dp start padding is taken out of the 42dp square, which leaves less room
                // for the ring.
                CircularProgressIndicator(modifier = Modifier
                        .width(SaveAsButtonVertical)
                        .height(SaveAsButtonVertical)
                        .padding(start = TenDp),
                        color = Color.Black,
                        strokeWidth = SpinnerStroke)

                // Only the 10dp width acts here, as the horizontal gap between the spinner and the
                // text.
                Spacer(
                        modifier = Modifier
                                .width(ActionSheetTitlePadding)
                                .height(PaddingSpacer))

                // The 16dp padding on every side cuts into the 100dp row height that a wrapped
                // message has.
                Text(text = spinnerText,
                        modifier = Modifier.padding(PaddingSpacer),
                        color = Color.Black,
                        fontSize = SpinnerFontSize)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ShowSpinner() {

    // Calling with no argument selects this preview overload instead of the real composable.
    ShowSpinner("Private Folder enhancements in process. One moment while we perform updates.")
}
