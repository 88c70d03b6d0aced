/*
 * Builds a three-tab demo with the indicator placed at the Top position, holding the selected
 * index in remembered state and taking each tab panel from a separate text object.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsVDSTabsKt29 {
    /**
     * Demonstrates tabs with indicator at the top.
     */
    @Composable
    operator fun invoke() {
        // The state starts at 2, and onTabSelected writes the chosen index back to it, so any
        // change recomposes the tabs with the new selection.
        var selectedTab by remember { mutableStateOf(2) }

        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            indicatorPosition = VDSTabIndicatorPosition.Top
        ) {
            tab(
                title = "First",
                content = { ComposableSingletonsVDSTabsKt26() }
            )

            tab(
                title = "Second",
                content = { ComposableSingletonsVDSTabsKt27() }
            )

            tab(
                title = "Third",
                content = { ComposableSingletonsVDSTabsKt28() }
            )
        }
    }
}
