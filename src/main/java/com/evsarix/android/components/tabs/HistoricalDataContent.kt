/*
 * Renders one fixed line of body text with 16 dp padding, usable wherever a parameterless
 * composable lambda is expected.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

// Historical content section
internal object HistoricalDataContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No size is passed, so VDSBody falls back to its default size for this text.
        VDSBody(
            text = "Historical data and timeline information displayed in this section.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
