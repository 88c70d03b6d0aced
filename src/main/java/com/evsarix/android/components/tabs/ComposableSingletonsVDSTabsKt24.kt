/*
 * Renders the fixed body text that the minimal tabs demo shows as its Minimal tab's panel, inset
 * by 16 dp of padding on all sides.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt24 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "Minimal styling approach for modern interfaces.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
