/*
 * Renders the fixed paragraph that the top-indicator demo shows as its First tab's panel, padded
 * 16 dp on each side.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt26 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "Content with top indicator positioning for alternative layouts.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
