/*
 * Shows a bold 18sp "Retake" label inside a RowScope; unlike the other labels, its text is a
 * literal rather than a string resource.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.CompletionRetakeLabel() {
    Text(
        "Retake",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}
