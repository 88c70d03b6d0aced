/*
 * Shows a medium-size two-tab VDSTabs with the same caller-owned selection state as the large
 * variant, filling both tabs from shared content objects.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MediumTabsContent(
    private val selectedTab: androidx.compose.runtime.MutableState<Int>
) : @Composable () -> Unit {
    /**
     * The click callback only writes the passed state; reading its value here re-renders the tabs
     * when it changes.
     */
    @Composable
    override fun invoke() {
        // Medium variant
        VDSTabs(
            selectedTabIndex = selectedTab.value, onTabSelected = { selectedTab.value = it },
            size = VDSTabSize.Medium,
            content = ::defineTabs
        )
    }

    companion object {
        private fun defineTabs(scope: VDSTabScope) {
            scope.tab(
                title = "Medium Dark",
                content = com.evsarix.android.components.tabs.MediumDarkSurfaceContent
            )
            scope.tab(
                title = "Tab 2",
                content = com.evsarix.android.components.tabs.SecondTabContentMediumAlt
            )
        }
    }
}
