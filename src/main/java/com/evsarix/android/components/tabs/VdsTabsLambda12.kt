/*
 * Renders one fixed body paragraph at the medium body size, padded 16 dp on every side, for use as
 * tab content.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSBody

@Composable
internal fun VdsTabsLambda12() {
    // The size is passed by position as the second argument.
    VDSBody(
        "Analytics and metrics displayed here with medium text sizing.",
        VDSBodySize.Medium,
        modifier = Modifier.padding(16.dp)
    )
}
