/*
 * Builds a medium-size VDSTabs sample with four tabs. The selected index lives in remembered local
 * state, and each tab's body comes from a VDSTabsSampleContent composable.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Medium-sized tabs, starting on the third tab.
 */
@Composable
fun MediumTabsSample() {
    // The index is zero-based, so 2 picks the third tab() call below, Reports. remember keeps the
    // choice across recompositions.
    var selectedTab by remember { mutableStateOf(2) }
    // onTabSelected writes the tapped index back into selectedTab, which recomposes the tabs with
    // the new selection.
    VDSTabs(
        selectedTabIndex = selectedTab,
        onTabSelected = { selectedTab = it },
        size = VDSTabSize.Medium
    ) {
        tab(
            title = "Dashboard",
            content = { VDSTabsSampleContent.DashboardTabContent() }
        )
        tab(
            title = "Analytics",
            content = { VDSTabsSampleContent.AnalyticsTabContent() }
        )
        tab(
            title = "Reports",
            content = { VDSTabsSampleContent.ReportsTabContent() }
        )
        tab(
            title = "Settings",
            content = { VDSTabsSampleContent.SettingsTabContent() }
        )
    }
}
