/*
 * Renders second-tab placeholder text with 8 dp padding at VDSBody's default size;
 * LargeTabsContent uses it as its second tab.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object SecondTabContentSmall : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VDSBody(
            text = "Second tab content",
            modifier = Modifier.padding(8.dp)
        )
    }
}
