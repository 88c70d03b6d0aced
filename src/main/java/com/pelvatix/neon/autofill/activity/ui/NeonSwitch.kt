/*
 * Draws a toggle switch whose state lives in a caller-owned MutableState<Boolean>. Tapping the
 * track flips that value, and recomposition then moves the white thumb and swaps the track colour.
 * The ripple-free click modifier keeps one interaction source for each place it is used, across
 * recompositions.
 */
package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun NeonSwitch(checkState: MutableState<Boolean>) {
    val thumbSize: Dp = 20.dp
    val trackWidth: Dp = 52.dp
    val trackHeight: Dp = 24.dp
    // The thumb keeps a 2dp gap from either edge: when checked it sits 52 - 20 - 2 = 30dp from the
    // left, leaving 2dp on the right.
    val thumbOffset: Dp = if (checkState.value) {
        trackWidth - thumbSize - 2.dp
    } else {
        2.dp
    }
    Box(
        modifier = Modifier
            .size(trackWidth, trackHeight)
            .background(
                if (checkState.value) Color(0xFF008331) else Color(0xFF6F7171),
                shape = CircleShape
            )
            .noRippleClickable {
                // Writing the shared state recomposes this switch and anything else reading
                // checkState.
                checkState.value = !checkState.value
            },
        contentAlignment = Alignment.TopStart
    ) {
        // A y offset of 2dp centres the 20dp thumb vertically in the 24dp track.
        Canvas(
            modifier = Modifier
                .size(thumbSize)
                .background(Color.Transparent, shape = CircleShape)
                .offset(x = thumbOffset, y = 2.dp)
        ) {
            drawCircle(
                color = Color.White,
                radius = thumbSize.toPx() / 2
            )
        }
    }
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }

    this.clickable(
        indication = null, // Removes ripple
        interactionSource = interactionSource,
        onClick = onClick
    )
}
