/*
 * Shows one set of three tabs, Overview, Details and History, using VDSTabs' default size and
 * surface. The selected index is kept in remembered state that starts at 0 and is replaced by
 * whatever index the callback receives.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

object ComposableSingletonsVDSTabsKt48 {

    @Composable
    fun invoke() {
            var activeIndex by remember { mutableStateOf(0) }
            // Only the index and the callback are passed, so every other VDSTabs parameter keeps
            // its default. Here invoke is not an operator, so callers must write invoke()
            // explicitly.
            VDSTabs(selectedTabIndex = activeIndex, onTabSelected = { activeIndex = it }
            ) {
                tab("Overview") { VDSBody("Product catalog and listings shown here with dark theme.", modifier = Modifier.padding(16.dp)) }
                tab("Details") { VDSBody("Generated reports and documentation in this section.", size = VDSBodySize.Medium, modifier = Modifier.padding(16.dp)) }
                tab("History") { VDSBody("Home content with dark surface styling for better contrast.", modifier = Modifier.padding(16.dp)) }
            }
    }

}
