/*
 * Builds the locked folder's top bar from values in the capability manager provided to the
 * composition. It reads the global navigation capability for visibility, title, divider and title
 * styling, and passes every navigation bar capability as the bar's actions. It hands these to
 * TopNavigationBarView along with the white colour resource.
 */
package com.minonia.verizon.lockedfolder.view.navigation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.minonia.composables.LocalCapabilityManager
import com.minonia.composables.topbar.TopNavigationBarView
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun LockedFolderTopBar() {
    val capabilityManager = LocalCapabilityManager.current
    // remember keeps the lookup for the life of this composition, so the fetch by identifier and
    // the cast run once. The cast throws if the result is not a GlobalNavigationCapability.
    val globalNavigationCapability =
        remember {
            capabilityManager.fetchCapability(
                CapabilityIdentifier("GlobalNavigationCapabilityImpl")
            ) as GlobalNavigationCapability
        }
    // This lookup is not remembered, so the list is fetched again on every recomposition.
    val navigationBarCapabilities =
        capabilityManager.fetchCapabilities(NavigationBarCapability::class.java)
    TopNavigationBarView(
        globalNavigationCapability.topBarVisibility,
        globalNavigationCapability.title,
        navigationBarCapabilities,
        globalNavigationCapability.topBarDividerVisibility,
        R.color.white,
        globalNavigationCapability.isTextLeftAligned,
        topBarTitleMultiLine = globalNavigationCapability.topBarTitleMaxLine,
        titleTextStyle = globalNavigationCapability.topBarTitleTextStyle,
        titleSubTextStyle = globalNavigationCapability.topBarTitleSubTextStyle
    )
}
