/*
 * Holds a lazy-list item lambda that draws the small "Character Limits" heading, with 16 dp of
 * padding above it and 8 dp below.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

internal object VDSTextInputLambda13 {
    /**
     * The 16 dp top padding is added to the list's own 16 dp spacing between items.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        VDSTitle("Character Limits",
            VDSTitleSize.Small,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
    }
}
