/*
 * Renders a text body as a monospaced 12sp block on the theme's surfaceVariant colour with 4dp
 * rounded corners, which sets it apart from plain detail text.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class BodySection(private val body: String) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // Background comes before padding, so the tinted rounded area also covers the 8dp inset
        // around the text, not just the glyphs.
        Text(
            text = body,
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(4.dp)
                )
                .padding(8.dp),
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
