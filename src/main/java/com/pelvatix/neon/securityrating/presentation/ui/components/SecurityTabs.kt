/*
 * Renders a horizontally scrolling row of pill-shaped tabs, one for each entry of availableTabs.
 * The tab equal to selectedTab gets a black fill and inverse text. Tapping a tab first records an
 * analytics event chosen by the tab's categoryId, then passes the tab to onTabSelected, so the
 * caller holds the selection state. A tab titled "All" shows a localized label when one is cached.
 * A separate effect records the all-tab event once when the row enters composition.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.pelvatix.neon.ui.selfassessment.MsiCategoryType

/**
 * Horizontally scrollable tab row for security rating landing page
 * Supports: All, Device, Network, Identity, Online
 */
@Composable
fun SecurityTabs(
    selectedTab: SecurityTab,
    onTabSelected: (SecurityTab) -> Unit,
    availableTabs: List<SecurityTab>
) {
    val stringResources = rememberStringConstantsMap()
    // Reads the landing-page string section. If the section or its "all" entry is missing, or the
    // entry is not a String, the label falls back to the literal "All".
    val cachedSrStrings = stringResources["security_rating_landing_page"] as HashMap<String, Any>?
    val allString = cachedSrStrings?.get("all") as? String ?: "All"

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Tabs are emitted by index, so the row keeps exactly the order of availableTabs.
        items(availableTabs.size) { index ->
            val tab = availableTabs[index]
            // A tab counts as selected when it equals selectedTab. If none matches, every pill
            // draws unselected.
            val isSelected = tab == selectedTab

            VDSTheme(VDSSurface.Light) {
                // The click handler passes a null indication, so no ripple shows; the whole padded
                // pill is the touch target.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // send event to localytics
                            when (tab.categoryId) {
                                // Only the four named categories have their own event. Any other
                                // categoryId is recorded as the all-tab event.
                                MsiCategoryType.DEVICE.categoryId -> {
                                    sendDeviceTabEvent()
                                }

                                MsiCategoryType.IDENTITY.categoryId -> {
                                    sendIdentityTabEvent()
                                }

                                MsiCategoryType.NETWORK.categoryId -> {
                                    sendNetworkTabEvent()
                                }

                                MsiCategoryType.ONLINE.categoryId -> {
                                    sendOnlineTabEvent()
                                }

                                else -> {
                                    sendAllTabEvent()
                                }
                            }
                            // The event is sent before the callback, so it is recorded whatever
                            // the caller then does with the tab.
                            onTabSelected(tab)
                        }
                        .background(
                            color = if (isSelected) Color.Black else Color(0xFFF0F0F0),
                            shape = CircleShape
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only a title equal to "All" ignoring case is replaced. For example, "ALL"
                    // shows allString, while "Device" shows unchanged.
                    VDSBody(
                        text = if (tab.title.equals("All", ignoreCase = true)) allString else tab.title,
                        size = VDSBodySize.Medium,
                        color = if (isSelected) VDSTextColor.Inverse else VDSTextColor.Primary
                    )
                }
            }
        }
    }

    // Keyed on Unit, so it runs once when SecurityTabs enters composition. It does not run again
    // on recomposition or tab changes, whichever tab starts selected.
    LaunchedEffect(Unit) {
        sendAllTabEvent()
    }
}

/**
 * Each of these helpers sends one fixed event name through the application-wide tracker, matching
 * a branch of the click handler.
 */
private fun sendAllTabEvent() {
    NeonApplication.localytics.trackEvent("l2AllTab")
}

private fun sendDeviceTabEvent() {
    NeonApplication.localytics.trackEvent("l2DeviceTab")
}

private fun sendIdentityTabEvent() {
    NeonApplication.localytics.trackEvent("l2IdentityTab")
}

private fun sendNetworkTabEvent() {
    NeonApplication.localytics.trackEvent("l2NetworkTab")
}

private fun sendOnlineTabEvent() {
    NeonApplication.localytics.trackEvent("l2OnlineTab")
}
