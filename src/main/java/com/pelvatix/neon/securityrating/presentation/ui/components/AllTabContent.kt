/*
 * Renders a light-surfaced column with a bold categories heading, followed by one accordion per
 * category summary in list order. The heading text is looked up in a string-constants map, with an
 * English fallback. Tapping an accordion first records an analytics event chosen by the category's
 * type. It then passes the category to the caller's selection callback, which does nothing by
 * default.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategorySummary
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryType
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap

@Composable
fun AllTabContent(
    categories: List<CategorySummary>,
    onCategorySelected: (CategorySummary) -> Unit = ::noOpCategoryAction
) {
    val stringConstantsMap = rememberStringConstantsMap()
    VDSTheme(surface = VDSSurface.Light) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(vdsTheme().colors.surfaceSecondary)
                .padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If the page section or the key is missing, or the stored value is not a String, the
            // safe cast and elvis give the label "Categories".
            val categoriesLabel = stringConstantsMap["security_rating_landing_page"]?.get("categories") as? String ?: "Categories"
            VDSBody(
                text = categoriesLabel,
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary,
                bold = true
            )

            Spacer(modifier = Modifier.height(16.dp))
            
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list shows only the heading and spacer; items sit 12 dp apart, with no
                // extra gap after the last one.
                categories.forEach { category ->
                    CategoryAccordion(
                        category = category,
                        onClick = {
                            when (category.type) {
                                // The tracking call runs before onCategorySelected, so the event
                                // is already sent even if the callback navigates away or throws.
                                CategoryType.IDENTITY -> sendIdentityClickedEvent()
                                CategoryType.DEVICE -> sendDeviceClickedEvent()
                                CategoryType.NETWORK -> sendNetworkClickedEvent()
                                CategoryType.ONLINE -> sendOnlineClickedEvent()
                            }
                            onCategorySelected(category)
                        }
                    )
                }
            }
        }
    }
}

/**
 * This is the default for onCategorySelected, so taps still send their analytics event but nothing
 * is selected.
 */
private fun noOpCategoryAction(category: CategorySummary) = Unit

private fun sendIdentityClickedEvent() {
    // Each of these four helpers sends one fixed event name through the application-wide analytics
    // instance and carries no category data.
    NeonApplication.localytics.trackEvent("Eventl2IdentityClicked")
}

private fun sendDeviceClickedEvent() {
    NeonApplication.localytics.trackEvent("Eventl2DeviceClicked")
}

private fun sendNetworkClickedEvent() {
    NeonApplication.localytics.trackEvent("Eventl2NetworkClicked")
}

private fun sendOnlineClickedEvent() {
    NeonApplication.localytics.trackEvent("Eventl2OnlineClicked")
}
