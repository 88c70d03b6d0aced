/*
 * Holds one stored composable that draws a single VDSTitleLockup at the XXLarge size, with fixed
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

internal object VDSTitleLockupLambda5 {
    /**
     * Stored as a value rather than declared as a function, so callers pass it wherever a
     * composable lambda is expected.
     */
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This is the only child, so the spacedBy setting adds no space above or below the
            // lockup.
            VDSTitleLockup(
                title = "XXLarge Title",
                subtitle = "This is a double extra large subtitle for landing pages",
                size = VDSTitleLockupSize.XXLarge
            )
        }
    }
}
