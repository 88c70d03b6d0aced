/*
 * Renders a fixed paragraph labelled as the first tab of a scrollable tab row, inset by 16 dp of
 * padding on every side.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt30 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "First tab content in scrollable tab row.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
