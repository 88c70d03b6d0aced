/*
 * Draws a response body as a monospaced 12sp block on the surfaceVariant colour with 4dp rounded
 * corners. Its styling matches BodySection line for line.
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

class ResponseBodySection(private val body: String) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // Padding follows background, so the 8dp gap sits inside the rounded tinted box. Reversing
        // the two would leave the tint hugging the text.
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
