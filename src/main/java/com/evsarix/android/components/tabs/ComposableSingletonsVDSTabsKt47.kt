/*
 * Renders a vertically scrolling showcase of four tab sets, one for each pairing of Large or
 * Medium size with a Light or Dark surface. Each set owns its own remembered selected index. That
 * index starts at 0 and is overwritten by whatever index the set's callback receives, so the next
 * recomposition passes the new value back as selectedTabIndex. The sets share no state, so picking
 * a tab in one never moves another. The two Dark sets are also wrapped in a VDSTheme with a Dark
 * surface.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

object ComposableSingletonsVDSTabsKt47 {

    /**
     * Because this is declared as an operator, callers can render the object as
     * ComposableSingletonsVDSTabsKt47() as well as by calling invoke() explicitly.
     */
    @Composable
    operator fun invoke() {
        // verticalScroll comes before padding, so the 16 dp inset sits inside the scrolled content
        // and moves with it. spacedBy(24.dp) adds 24 dp only between the four sets, which gives
        // three gaps and none at the top or bottom.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Large Light
            var largeLightActiveState by remember { mutableStateOf(0) }
            // The index is held with remember, so it survives recomposition but goes back to 0
            // when this composition is disposed, for example on a configuration change.
            VDSTabs(
                selectedTabIndex = largeLightActiveState,
                onTabSelected = { largeLightActiveState = it },
                size = VDSTabSize.Large,
                surface = VDSSurface.Light
            ) {
                tab("Large Light") {
                    VDSBody("Product catalog and listings shown here with dark theme.", modifier = Modifier.padding(16.dp))
                }
                tab("Tab 2") {
                    VDSBody("Home content with dark surface styling for better contrast.", modifier = Modifier.padding(16.dp))
                }
            }

            // Large Dark
            var largeDarkActiveState by remember { mutableStateOf(0) }
            // The Dark surface is passed twice, once to the enclosing VDSTheme and once directly
            // to VDSTabs.
            VDSTheme(surface = VDSSurface.Dark) {
                VDSTabs(
                    selectedTabIndex = largeDarkActiveState,
                    onTabSelected = { largeDarkActiveState = it },
                    size = VDSTabSize.Large,
                    surface = VDSSurface.Dark
                ) {
                    tab("Large Dark") {
                        VDSBody("Product catalog and listings shown here with dark theme.", modifier = Modifier.padding(16.dp))
                    }
                    tab("Tab 2") {
                        VDSBody("Home content with dark surface styling for better contrast.", modifier = Modifier.padding(16.dp))
                    }
                }
            }

            // Medium Light
            var mediumLightActiveState by remember { mutableStateOf(0) }
            VDSTabs(
                selectedTabIndex = mediumLightActiveState,
                onTabSelected = { mediumLightActiveState = it },
                size = VDSTabSize.Medium,
                surface = VDSSurface.Light
            ) {
                tab("Medium Light") {
                    // Only this first Medium tab's body is sized Medium. The second tab's body
                    // omits size and takes VDSBody's default.
                    VDSBody("Generated reports and documentation in this section.", size = VDSBodySize.Medium, modifier = Modifier.padding(16.dp))
                }
                tab("Tab 2") {
                    VDSBody("Available services and offerings displayed in this tab.", modifier = Modifier.padding(16.dp))
                }
            }

            // Medium Dark
            var mediumDarkActiveState by remember { mutableStateOf(0) }
            VDSTheme(surface = VDSSurface.Dark) {
                VDSTabs(
                    selectedTabIndex = mediumDarkActiveState,
                    onTabSelected = { mediumDarkActiveState = it },
                    size = VDSTabSize.Medium,
                    surface = VDSSurface.Dark
                ) {
                    tab("Medium Dark") {
                        VDSBody("Generated reports and documentation in this section.", size = VDSBodySize.Medium, modifier = Modifier.padding(16.dp))
                    }
                    tab("Tab 2") {
                        VDSBody("Available services and offerings displayed in this tab.", modifier = Modifier.padding(16.dp))
                    }
                }
            }

        }
    }

}
