/*
 * Holds one stored composable that draws a single VDSTitleLockup at the XLarge size, with fixed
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

internal object VDSTitleLockupLambda4 {
    /**
     * Built once when the object is first touched, and the same instance is handed to every caller
     * after that.
     */
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Alignment.Start places the lockup at the layout direction's start, which is the left
            // in left-to-right locales.
            VDSTitleLockup(
                title = "XLarge Title",
                subtitle = "This is an extra large subtitle for page headers",
                size = VDSTitleLockupSize.XLarge
            )
        }
    }
}
