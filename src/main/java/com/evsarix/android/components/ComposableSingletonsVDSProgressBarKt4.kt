/*
 * Shows one full-width VDSProgressBar at 0.75f that sets both trackColor (gray200) and
 * progressColor (red) from ColorPalette.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evsarix.android.tokens.color.ColorPalette

/**
 * Full-width progress bar at 75% with custom container and bar colors.
 */
internal object ComposableSingletonsVDSProgressBarKt4 {
    @Composable
    operator fun invoke() {
        // The colours are passed by name, so their order does not matter.
        VDSProgressBar(
            0.75f,
            Modifier.fillMaxWidth(),
            trackColor = ColorPalette.gray200,
            progressColor = ColorPalette.red,
        )
    }
}
