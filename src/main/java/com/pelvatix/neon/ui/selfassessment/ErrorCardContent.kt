/*
 * Holds the data for an error card and draws it inside a caller's Column as one row: a leading
 * icon, a title and message stacked beside it, an optional underlined text button under them, and
 * a trailing close button. Content is a member extension on ColumnScope, so callers need both this
 * instance and a Column scope, e.g. with(card) { Content() } inside a Column's content.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * showButton alone decides whether the button is shown; onButtonClick may be null, which leaves a
 * visible button whose click does nothing.
 */
internal class ErrorCardContent(
    val iconPainter: Painter,
    val onCloseClick: () -> Unit,
    val title: String,
    val message: String,
    val showButton: Boolean,
    val onButtonClick: (() -> Unit)?,
    val buttonText: String,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon's 16dp top padding versus the text column's 12dp puts the icon 4dp lower
            // than the top of the title's column.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.padding(top = 16.dp)
            )

            // weight(1f) gives this column all width left after the icon and close button, so the
            // close button stays at the row's end edge and long text wraps instead of pushing it
            // out.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f).padding(top = 12.dp)
            ) {
                Text(
                    text = title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 12.dp, bottom = 4.dp)
                )

                Text(
                    text = message,
                    modifier = Modifier.padding(start = 12.dp, bottom = 8.dp)
                )

                if (showButton) {
                    // The safe call makes a null onButtonClick a no-op rather than a crash.
                    TextButton(onClick = { onButtonClick?.invoke() }) {
                        Text(
                            text = buttonText,
                            // Underline drawn just below the text bounds
                            modifier = Modifier.drawBehind {
                                val strokeWidth = 1.dp.toPx()
                                // The line sits 1sp below the text's bottom edge, outside its
                                // measured bounds; e.g. where 1sp is 3px and the text is 40px
                                // tall, it is drawn at y = 43px.
                                val y = size.height + 1.sp.toPx()

                                // The colour is fixed white, so the underline does not follow the
                                // theme or the text colour.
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
            }

            // Tapping the close icon calls onCloseClick directly; neither icon has a content
            // description.
            IconButton(
                onClick = onCloseClick,
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            )
        }
    }
}
