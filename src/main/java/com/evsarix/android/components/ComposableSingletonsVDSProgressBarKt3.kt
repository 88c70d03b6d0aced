/*
 * Stacks five full-width VDSProgressBars with values running from 0.0f to 1.0f in steps of 0.25f,
 * so their fills can be compared side by side.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.tokens.color.ColorPalette

/**
 * Progress bars at 0%, 25%, 50%, 75% and 100%, stacked vertically.
 */
internal object ComposableSingletonsVDSProgressBarKt3 {
    @Composable
    operator fun invoke() {
        // spacedBy(16.dp) puts gaps only between bars: five bars give four gaps, which is 64dp.
        // Only the 0.25f bar sets progressColor (green600), so the other four use VDSProgressBar's
        // default.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                VDSProgressBar(0.0f, Modifier.fillMaxWidth())

                // 25% with a green bar color
                VDSProgressBar(
                    0.25f,
                    Modifier.fillMaxWidth(),
                    progressColor = ColorPalette.green600,
                )

                VDSProgressBar(0.5f, Modifier.fillMaxWidth())
                VDSProgressBar(0.75f, Modifier.fillMaxWidth())
                VDSProgressBar(1.0f, Modifier.fillMaxWidth())
            },
        )
    }
}
