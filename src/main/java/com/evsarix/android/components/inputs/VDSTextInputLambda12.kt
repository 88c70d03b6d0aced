/*
 * Holds a lazy-list item lambda that draws the small "Basic States" heading, with 8 dp of padding
 * below it and none above.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

internal object VDSTextInputLambda12 {
    /**
     * The showcase list passes this value unchanged to item().
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        VDSTitle("Basic States",
            VDSTitleSize.Small,
            modifier = Modifier.padding(bottom = 8.dp))
    }
}
