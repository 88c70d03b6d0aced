/*
 * Holds one stored composable that draws a single VDSTitleLockup at the Medium size, with fixed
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

internal object VDSTitleLockupLambda2 {
    /**
     * Kept as a property of an object, so it is built once and then reused on each access.
     */
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the text and size differ from the other lockup objects; the column settings
            // around it match theirs.
            VDSTitleLockup(
                title = "Medium Title",
                subtitle = "This is a medium subtitle for standard screens",
                size = VDSTitleLockupSize.Medium
            )
        }
    }
}
