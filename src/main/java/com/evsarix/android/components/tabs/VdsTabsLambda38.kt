/*
 * Renders a fixed body paragraph with 16 dp padding on all sides. It is the content of "Third Tab"
 * in the scrollable tabs demo.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

@Composable
internal fun VdsTabsLambda38() {
    VDSBody(
        "Third tab demonstrating scroll behavior.",
        modifier = Modifier.padding(16.dp)
    )
}
