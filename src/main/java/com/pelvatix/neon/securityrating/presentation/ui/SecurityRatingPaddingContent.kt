/*
 * Renders the scrollable body of the security rating screen from a snapshot of the shared UI
 * state. The invoke operator applies the scaffold padding and passes the LazyColumn scope to
 * buildLazyList. That function always adds the header, tab row, spacer and rating card items, then
 * one body item chosen by the selected tab. Clicks on the All tab's summaries go back through
 * SecurityRatingViewModel.onTabSelected, so tab state lives in the view model.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.securityrating.presentation.ui.components.AllTabContent
import com.pelvatix.neon.securityrating.presentation.ui.components.CategoryTabContent
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryType
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import java.util.HashMap

/**
 * Class to handle Padding and scrollable content of Security Rating screen
 */
class SecurityRatingPaddingContent(
    private val theme: VDSTheme,
    private val uiState: State<SecurityRatingUiState>,
    private val viewModel: SecurityRatingViewModel,
    private val stringConstantsMap: HashMap<String, HashMap<String, Any>>,
    private val securityRatingCardViewModel: SecurityRatingCardViewModel,
) {
    /**
     * Reading uiState.value here subscribes this composable to the state, so the list recomposes
     * when loading ends or the tab changes. While isLoading is true nothing is emitted, not even
     * the padding.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        // Nothing is shown while loading
        if (!uiState.value.isLoading) {
            // Combine modifiers
            val modifiers = Modifier
                .padding(paddingValues)
                .fillMaxSize()

            // Apply the combined modifier once
            LazyColumn(
                modifier = modifiers,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The scope receiver is passed explicitly as this, which lets buildLazyList sit in
                // the companion object.
                buildLazyList(
                    theme,
                    viewModel,
                    uiState,
                    stringConstantsMap,
                    securityRatingCardViewModel,
                    this
                )
            }
        }
    }

    companion object {

        /**
         * Adds items in a fixed order, so the header, tabs, spacer and card always sit above the
         * tab-specific content. Reordering these calls reorders the screen.
         */
        fun buildLazyList(
            theme: VDSTheme,
            viewModel: SecurityRatingViewModel,
            uiState: State<SecurityRatingUiState>,
            stringConstantsMap: HashMap<String, HashMap<String, Any>>,
            securityRatingCardViewModel: SecurityRatingCardViewModel,
            lazyListScope: LazyListScope,
        ) {

            lazyListScope.item {
                SecurityRatingHeaderItem(theme)
            }
            lazyListScope.item {
                with(SecurityRatingTabsItem(theme, viewModel, uiState)) { Content() }
            }
            lazyListScope.item {
                with(SecurityRatingSpacerItem(theme)) { Content() }
            }
            lazyListScope.item {
                with(SecurityRatingCardItem(
                    theme,
                    stringConstantsMap,
                    securityRatingCardViewModel, uiState
                )) { Content() }
            }

            val selectedTab = uiState.value.selectedTab
            when (selectedTab) {
                is SecurityTab.All -> {
                    lazyListScope.item {
                        // The click handler maps the summary's CategoryType to an identifier
                        // string. It then searches the current tabs for a Category tab with that
                        // identifier, ignoring case.
                        AllTabContent(uiState.value.categories, { summary ->
                            val categoryIdentifier = when (summary.type) {
                                CategoryType.IDENTITY -> "C4"
                                CategoryType.ONLINE -> "C1"
                                CategoryType.DEVICE -> "C3"
                                CategoryType.NETWORK -> "C2"
                            }
                            val matchingTab = uiState.value.tabs.firstOrNull { tab ->
                                tab is SecurityTab.Category && tab.categoryIdentifier.equals(
                                    categoryIdentifier,
                                    ignoreCase = true
                                )
                            }
                            // If no tab matches, the click does nothing. If several tabs match,
                            // firstOrNull selects only the first.
                            matchingTab?.let { viewModel.onTabSelected(it) }
                        })
                    }
                }
                else -> {
                    // Any tab other than All shows nothing below the card until
                    // selectedCategoryDetails is non-null.
                    val categoryDetails = uiState.value.selectedCategoryDetails
                    categoryDetails?.let {
                        lazyListScope.item {
                            CategoryTabContent(it, uiState.value.selectedTab,uiState.value)
                        }
                    }
                }
            }

        }

    }


}
