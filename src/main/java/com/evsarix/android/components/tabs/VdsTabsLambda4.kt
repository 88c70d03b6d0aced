/*
 * Renders a fixed body paragraph of detail text with 16 dp padding on all sides. No size argument
 * is given to VDSBody.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

@Composable
internal fun VdsTabsLambda4() {
    VDSBody(
        "Detailed information is shown in this tab. More specific content here.",
        modifier = Modifier.padding(16.dp)
    )
}
