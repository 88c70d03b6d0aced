package com.pelvatix.neon.autofill.activity.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pelvatix.neon.ui.selfassessment.vdsBlack
import com.pelvatix.neon.ui.selfassessment.vdsTypography
import com.pelvatix.neon.ui.selfassessment.vdsWhite

/**
 * Only these four roles are set; every other color comes from the light scheme defaults.
 */
private val AutofillColorScheme: ColorScheme = lightColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    surface = vdsWhite,
    onSurface = vdsBlack,
)

@Composable
fun AutofillTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = AutofillColorScheme,
        typography = vdsTypography,
        content = content
    )
}
