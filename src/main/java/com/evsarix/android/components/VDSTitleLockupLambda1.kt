/*
 * Holds one stored composable that draws a single VDSTitleLockup at the Small size, with fixed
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

internal object VDSTitleLockupLambda1 {
    /**
     * Created once when the object is first used, so every caller gets the same lambda instance.
     */
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Arrangement.spacedBy puts its 24dp only between children, so with this single lockup
            // it adds no gap.
            VDSTitleLockup(
                title = "Small Title",
                subtitle = "This is a small subtitle for compact layouts",
                size = VDSTitleLockupSize.Small
            )
        }
    }
}
