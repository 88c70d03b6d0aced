/*
 * Draws the self-assessment's first-load view from its state: a spinner while loading, or an error
 * card pinned top-left on failure. Any other state draws nothing.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InitialLoadingScreen(
    state: SelfAssessmentState,
    onRetry: () -> Unit,
    onExit: () -> Unit,
) {
    if (state is SelfAssessmentState.InitialLoading) {
        if (state.isError) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // After repeated failures only the exit option is offered
                if (state.errorCount < 3) {
                    OopsErrorCard(onTryAgainClick = onRetry, onCloseClick = onExit)
                } else {
                    NotRightErrorCard(onCloseClick = onExit)
                }
            }
        } else {
            SpinnerOverlay()
        }
    }
}
