/*
 * Groups four tab bodies, each one fixed VDSBody line in medium size with 16 dp padding.
 * MediumTabsSample passes them in declaration order as the content of its four tabs.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

/**
 * Tab contents shown by the VDSTabs samples.
 */
internal object VDSTabsSampleContent {
    
    /**
     * This is index 0 in MediumTabsSample, so it appears only after the selection moves off the
     * starting index of 2.
     */
    @Composable
    fun DashboardTabContent() { 
        VDSBody(
            text = "Settings",
            size = VDSBodySize.Medium,
            modifier = Modifier.padding(16.dp)
        )
    }
    
    @Composable
    fun AnalyticsTabContent() {
        VDSBody(text = "Home tab content would go here.", size = VDSBodySize.Medium, modifier = Modifier.padding(16.dp))
    }
    
    @Composable
    fun ReportsTabContent() {
        VDSBody(text = "Search tab content would go here.", size = VDSBodySize.Medium, modifier = Modifier.padding(16.dp))
    }
    
    /**
     * This is the fourth and last tab in MediumTabsSample, at index 3.
     */
    @Composable
    fun SettingsTabContent() { 
        VDSBody(
            text = "Configuration and preference settings available here.",
            size = VDSBodySize.Medium,
            modifier = Modifier.padding(16.dp)
        )
    }
}
