package com.pelvatix.neon.securityrating.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingScreen
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity

/**
 * Renders the screen inside the light VDS theme, filling the available space.
 */
@Composable
private fun SecurityRatingFragmentContent(
    viewModel: SecurityRatingViewModel,
    securityRatingCardViewModel: SecurityRatingCardViewModel,
    onBackClicked: () -> Unit,
    selectedCategoryIdState: State<String>,
    onCategorySelected: (String) -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Reflect the loading state on the host activity's main spinner.
    LaunchedEffect(uiState.isLoading) {
        // LocalContext may be a wrapper or another activity; the spinner is then left untouched
        // and the screen still renders.
        if (context is NeonMainActivity) {
            // The effect restarts only when isLoading changes, so the spinner is toggled once per
            // transition rather than on every recomposition; if the composable leaves while
            // loading, nothing here hides it.
            if (uiState.isLoading) context.showMainSpinner() else context.hideMainSpinner()
        }
    }

    VDSTheme(VDSSurface.Light) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            SecurityRatingScreen(
                onBackClicked = onBackClicked,
                viewModel = viewModel,
                securityRatingCardViewModel = securityRatingCardViewModel,
                selectedCategoryId = selectedCategoryIdState.value,
                onCategorySelected = onCategorySelected
            )
        }
    }
}
