/*
 * Renders one fixed body paragraph, padded 16 dp on every side, which the minimal tabs demo shows
 * as the panel of its Simple tab.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt22 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "Simple appearance with indicator only, no container border.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
