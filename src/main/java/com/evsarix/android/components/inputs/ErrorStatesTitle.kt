/*
 * Renders the small-size heading placed above the error-state inputs in a lazy list.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

/**
 * Section title for the error state inputs
 */
internal object ErrorStatesTitle {
    @Composable
    fun LazyItemScope.Content() {
        // Size and padding (16 dp top, 8 dp bottom) match the other section titles, so changing
        // only one makes the spacing between sections uneven.
        VDSTitle(
            text = "Error States",
            size = VDSTitleSize.Small,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
    }
}
