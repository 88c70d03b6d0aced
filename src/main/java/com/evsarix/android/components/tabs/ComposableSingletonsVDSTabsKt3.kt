/*
 * Renders a dashboard description paragraph, explicitly passing Medium as the body size, with 16
 * dp of padding; invoke takes no arguments, so the text and size are fixed.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

internal object ComposableSingletonsVDSTabsKt3 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "Dashboard overview with medium sized tab buttons for compact layouts.",
            size = VDSBodySize.Medium,
            modifier = Modifier.padding(16.dp)
        )
    }
}
