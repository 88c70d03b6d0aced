/*
 * Builds a three-tab demo with the divider turned off, keeping the selected index in remembered
 * local state that the selection callback writes back to.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsVDSTabsKt25 {
    /**
     * Demonstrates a minimal variant of the tabs.
     */
    @Composable
    operator fun invoke() {
        // remember keeps the index across recompositions, so the selection does not reset to 1
        // each time the demo recomposes.
        var selectedTab by remember { mutableStateOf(1) }

        VDSTabs(
            selectedTabIndex = selectedTab,
            onTabSelected = { selectedTab = it },
            dividerVisible = false
        ) {
            tab(
                title = "Clean",
                content = ComposableSingletonsVDSTabsKt21.`lambda-21`
            )

            // This tab and the next wrap an object's invoke call in a lambda, while the first tab
            // passes a stored lambda value directly.
            tab(
                title = "Simple",
                content = { ComposableSingletonsVDSTabsKt22() }
            )

            tab(
                title = "Minimal",
                content = { ComposableSingletonsVDSTabsKt24() }
            )
        }
    }
}
