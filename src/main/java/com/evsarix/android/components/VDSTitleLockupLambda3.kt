/*
 * Holds one stored composable that draws a single VDSTitleLockup at the Large size, with fixed
 * title and subtitle text, inside a column padded 16dp on every side and aligned to the start
 * edge.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VDSTitleLockupLambda3 {
    /**
     * Takes no parameters, so what it draws never changes between calls.
     */
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With only one child, the column's 24dp vertical spacing never appears, and only the
            // 16dp padding shapes the layout.
            VDSTitleLockup(
                title = "Large Title",
                subtitle = "This is a large subtitle for feature headers",
                size = VDSTitleLockupSize.Large
            )
        }
    }
}
