/*
 * A composable screen body held in a class: calling it from an AnimatedVisibility content lambda
 * lays out a full-size column with a scrollable text area above a next button. The column slides
 * in vertically when the surrounding visibility animation enters. The caller owns the scroll state
 * and the click callback, so the scroll position stays with whoever keeps that ScrollState.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NudgeAnimatedContent(
    private val vertScrollState: ScrollState,
    private val onNextClick: () -> Unit,
    private val nextButtonText: String,
    private val text: String
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedVisibilityScope) {
        Column(
            modifier = with(animatedScope) {
                Modifier
                    .fillMaxSize()
                    .animateEnterExit(
                        enter = slideInVertically { slideOffset(it) }
                    )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(vertScrollState)
                    .verticalScrollBar(vertScrollState),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = text,
                    color = VdsWhite,
                    fontSize = 22.dp.nonscalableSp(),
                    fontFamily = VdsNhgEdsFontFamily,
                    lineHeight = 28.dp.nonscalableSp()
                )
            }

            NextButton(
                onClick = onNextClick,
                text = nextButtonText,
            )
        }
    }

    // Slides in from a fixed offset regardless of the measured height.
    private fun slideOffset(offset: Int) = 200
}
