/*
 * Renders a fixed paragraph about an overview tab, wrapped in 16 dp padding; invoke takes no
 * arguments, so callers cannot change the text.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt23 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "Overview content goes here. This is the main tab with general information.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
