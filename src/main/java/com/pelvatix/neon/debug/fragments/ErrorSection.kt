/*
 * Shows an error string in the theme's error colour, monospaced at 12sp. Unlike the body sections,
 * it has no background or padding, so it reads as inline text.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

class ErrorSection(private val error: String) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        Text(
            text = error,
            color = MaterialTheme.colorScheme.error,
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
