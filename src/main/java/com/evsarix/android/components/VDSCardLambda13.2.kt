package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Interactive card body kept as a separate stable lambda instance for its own caller.
 */
internal object VDSCardLambda13 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        InteractiveCardContent()
    }
}
