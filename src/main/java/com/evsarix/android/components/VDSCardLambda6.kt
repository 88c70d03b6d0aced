/*
 * Holds a reusable composable column-scoped card body lambda that just renders SampleCardContent.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object VDSCardLambda6 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        SampleCardContent()
    }
}
