package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Same interactive body as VDSCardLambda7, kept as its own instance so each caller keeps a
 * separate reference.
 */
internal object VDSCardLambda11 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        InteractiveCardContent()
    }
}
