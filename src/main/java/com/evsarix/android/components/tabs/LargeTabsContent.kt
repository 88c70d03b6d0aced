/*
 * Shows a large two-tab VDSTabs whose selected index is held in a MutableState supplied by the
 * caller.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LargeTabsContent(
    private val selectedTab: androidx.compose.runtime.MutableState<Int>
) : @Composable () -> Unit {
    /**
     * Reading selectedTab.value during composition makes a tab click, which writes that state,
     * recompose this with the new index.
     */
    @Composable
    override fun invoke() {
        // Large variant
        VDSTabs(
            selectedTabIndex = selectedTab.value, onTabSelected = { selectedTab.value = it },
            size = VDSTabSize.Large,
            content = ::defineTabs
        )
    }

    companion object {
        /**
         * Kept static in the companion, so the tab list captures no instance state.
         */
        private fun defineTabs(scope: VDSTabScope) {
            scope.tab(
                title = "Large Dark",
                content = { VdsTabsLambda45() }
            )
            scope.tab(
                title = "Tab 2",
                content = com.evsarix.android.components.tabs.SecondTabContentSmall
            )
        }
    }
}
