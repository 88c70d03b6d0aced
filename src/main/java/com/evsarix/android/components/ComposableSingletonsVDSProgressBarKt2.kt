/*
 * Shows one VDSProgressBar at 0.66f that fills its parent's width, and is called through operator
 * invoke.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Full-width progress bar at 66%.
 */
internal object ComposableSingletonsVDSProgressBarKt2 {
    @Composable
    operator fun invoke() {
        // The value is passed by position, so it must stay first.
        VDSProgressBar(
            0.66f,
            Modifier.fillMaxWidth(),
        )
    }
}
