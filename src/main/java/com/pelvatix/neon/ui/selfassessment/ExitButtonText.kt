/*
 * Draws a single label with a white underline just below its bounds, the same drawing the error
 * card uses for its button text; the RowScope receiver means it is called inside a Row, such as a
 * button's content.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ExitButtonText(
    val text: String,
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = text,
            // Underline drawn just below the text bounds
            modifier = Modifier.drawBehind {
                val strokeWidth = 1.dp.toPx()
                // The underline sits 1sp below the text's bottom edge, so it does not overlap
                // descenders.
                val y = size.height + 1.sp.toPx()

                drawLine(
                    color = Color.White,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth,
                )
            }
        )
    }
}
