/*
 * Wraps autofill content in a Material 3 theme that always uses one fixed light colour scheme and
 * the shared Vds typography.
 */
package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pelvatix.neon.ui.selfassessment.VdsBlack
import com.pelvatix.neon.ui.selfassessment.VdsTypography
import com.pelvatix.neon.ui.selfassessment.VdsWhite

/**
 * Only four roles are set here. Every other role keeps the lightColorScheme defaults, and dark
 * mode never swaps them.
 */
private val AutofillColorScheme: ColorScheme = lightColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    surface = VdsWhite,
    onSurface = VdsBlack,
)

@Composable
fun AutofillTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = AutofillColorScheme,
        typography = VdsTypography,
        content = content
    )
}
