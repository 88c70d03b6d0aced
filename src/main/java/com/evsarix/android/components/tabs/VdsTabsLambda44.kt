/*
 * Renders the fixed body text "Second tab content" with 8 dp padding on all sides and no size
 * argument.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

@Composable
internal fun VdsTabsLambda44() {
    VDSBody(
        "Second tab content",
        modifier = Modifier.padding(8.dp)
    )
}
