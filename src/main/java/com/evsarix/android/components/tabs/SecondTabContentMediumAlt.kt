/*
 * Renders medium-size placeholder text for a second tab, padded 8 dp; MediumTabsContent passes
 * this object directly as its second tab's content.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSBody

internal object SecondTabContentMediumAlt : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VDSBody(
            text = "Second tab content",
            size = VDSBodySize.Medium,
            modifier = Modifier.padding(8.dp)
        )
    }
}
