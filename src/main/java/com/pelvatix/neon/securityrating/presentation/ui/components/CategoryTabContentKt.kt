/*
 * Renders one category's services in two groups: a to-do group of locked or unfinished services,
 * and a completed group. The services are split by lock state and action counts, and the completed
 * ones are sorted by name with the SA_CARD entry last. Both groups are then laid out in one
 * light-themed column. Locked to-do services render as ActionLocked and the rest as
 * ActionAccordion, expanded in to-do and collapsed in completed.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBody
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryDetails
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap

@Composable
fun CategoryTabContent(
    details: CategoryDetails,
    selectedTab: SecurityTab,
    uiState: SecurityRatingUiState
) {

    val stringConstantsMap = rememberStringConstantsMap()
    // A service is to-do when it is locked or has fewer completed than total actions, so a locked
    // service stays here even when all its actions are done.
    val todoServices = details.services.filter { !(!it.isLocked && it.completedActions >= it.totalActions) }
    // Completion needs an exact count match, so an unlocked service with completedActions above
    // totalActions falls into neither group.
    val completedServices = details.services.filter { !it.isLocked && it.completedActions == it.totalActions }

    // Sort completedServices with SA_CARD always at the end, others by name
    val sortedCompleted = completedServices.sortedWith(
        remember {
            // Example: Alpha, SA_CARD and beta sort to Alpha, beta, SA_CARD, since names compare
            // case-insensitively and SA_CARD is pushed after whichever service it meets.
            val compareServices: (ServiceDetails, ServiceDetails) -> Int = { a, b ->
                when {
                    a.id == "SA_CARD" -> 1
                    b.id == "SA_CARD" -> -1
                    else -> a.name.compareTo(b.name, ignoreCase = true)
                }
            }
            // Being inside remember with no keys, the comparator is built once and reused across
            // recompositions.
            Comparator<ServiceDetails> { a, b -> compareServices(a, b) }
        }
    )

    // vdsTheme is read inside this block so the background colour comes from the light surface set
    // here.
    com.evsarix.android.theme.VDSTheme(surface = com.evsarix.android.theme.VDSSurface.Light) {
        val theme = vdsTheme()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.colors.surfaceSecondary)
                .padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (todoServices.isNotEmpty()) {
                // Header text is looked up in the string constants map and falls back to English
                // when the entry is missing or not a String.
                VDSBody(
                    text = stringConstantsMap["security_rating_landing_page"]?.get("todo") as? String ?: "To do",
                    size = com.evsarix.android.components.VDSBodySize.Small,
                    color = com.evsarix.android.components.VDSTextColor.Secondary,
                    bold = true
                )
                todoServices.forEach { service ->
                    if (service.isLocked) {
                        ActionLocked(service = service, uiState = uiState)
                    } else {
                        ActionAccordion(
                            service = service,
                            categoryType = details.type,
                            selectedTab = selectedTab,
                            uiState = uiState,
                            initiallyExpanded = true
                        )
                    }
                }
            }
            // The spacer adds to the column's 16dp spacing, separating the two groups more widely.
            if (sortedCompleted.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                VDSBody(
                    text = stringConstantsMap["security_rating_landing_page"]?.get("completed") as? String ?: "Completed",
                    size = com.evsarix.android.components.VDSBodySize.Small,
                    color = com.evsarix.android.components.VDSTextColor.Secondary,
                    bold = true
                )
                sortedCompleted.forEach { service ->
                    ActionAccordion(
                        service = service,
                        categoryType = details.type,
                        selectedTab = selectedTab,
                        uiState = uiState,
                        initiallyExpanded = false
                    )
                }
            }
        }
    }
}
