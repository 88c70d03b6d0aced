package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Sample card body held as a stable lambda so reuse does not allocate a new one.
 */
internal object VDSCardLambda14 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        SampleCardContent()
    }
}
