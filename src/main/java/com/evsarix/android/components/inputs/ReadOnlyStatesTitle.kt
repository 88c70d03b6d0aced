/*
 * Renders the small-size heading above the read-only inputs in a lazy list.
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
 * Section title for the read-only state inputs
 */
internal object ReadOnlyStatesTitle {
    @Composable
    fun LazyItemScope.Content() {
        // The text is a fixed literal rather than a string resource. Spacing matches the other
        // section titles, at 16 dp above and 8 dp below.
        VDSTitle(
            text = "Read-only States",
            size = VDSTitleSize.Small,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
    }
}
