/*
 * Supplies a dark Material 3 theme for the self-assessment screens: SelfAssessmentTheme wraps
 * content in MaterialTheme with a white-on-black color scheme and VdsTypography, while the
 * progress bar colors are left for callers to apply themselves.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.ui.unit.Dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

val VdsBlack = Color(0xFF000000)
val VdsWhite = Color(0xFFFFFFFF)

val SelfAssessmentProgressBarColor = Color(0xFF0089EC)
val SelfAssessmentProgressBarBgColor = Color(0xFF333333)

/**
 * Only these four roles are set; darkColorScheme gives every other role its dark default.
 */
private val SelfAssessmentColorScheme = darkColorScheme(
    primary = Color.White,
    onPrimary = Color.Black,
    surface = VdsBlack,
    onSurface = VdsWhite,
)

@Composable
fun SelfAssessmentTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = SelfAssessmentColorScheme,
        typography = VdsTypography,
        content = content
    )
}

// Converts this dp value to sp using the current density, ignoring the font scale
@Composable
fun Dp.nonscalableSp() = with(LocalDensity.current) { this@nonscalableSp.toSp() }
