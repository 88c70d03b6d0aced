/*
 * Shows the tab row as a lazy list item, taking the selected tab and the tab list from uiState and
 * sending each selection to SecurityRatingViewModel.onTabSelected. The visible tab list is rebuilt
 * on every composition from uiState.value.tabs.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.securityrating.presentation.ui.components.SecurityTabs
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import kotlin.collections.sortedWith

internal class SecurityRatingTabsItem(
    private val theme: VDSTheme,
    private val viewModel: SecurityRatingViewModel,
    private val uiState: State<SecurityRatingUiState>
) {
    @Composable
    fun LazyItemScope.Content() {
        // SecurityTab.All is removed from the tabs passed as availableTabs, and the rest are
        // ordered with SecurityTabTitleComparator, which is given a SecurityTabCategoryComparator
        // as its thenBy argument. selectedTab is passed unfiltered, so it may be All even though
        // All is not among availableTabs.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = theme.colors.surfacePrimary),
            contentAlignment = Alignment.TopStart
        ) {
            /**
             * The tab's data along with callback to handle the tab selection.
             */
            SecurityTabs(
                selectedTab = uiState.value.selectedTab,
                onTabSelected = {
                    viewModel.onTabSelected(it)
                },
                availableTabs =
                    uiState.value.tabs
                        .filter { it !is SecurityTab.All }
                        .sortedWith(SecurityTabTitleComparator(thenBy = SecurityTabCategoryComparator()))
            )
        }
    }
}
