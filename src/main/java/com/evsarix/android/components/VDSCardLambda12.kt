/*
 * Both the private extension and the object's stored lambda hand all rendering to one content
 * composable: InteractiveCardContent for the extension and SampleCardContent for the lambda.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.VDSCardLambda12() {
    InteractiveCardContent()
}

internal object VDSCardLambda12 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        SampleCardContent()
    }
}
