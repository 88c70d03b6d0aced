/*
 * Lays out one question's answers as a scrolling, animated list that fills the height above a row
 * holding an optional exit button. Selection is one-shot: once selectedAnswer is non-null, both
 * answer clicks and exit clicks do nothing and only the chosen id is marked, while before that the
 * previouslySelectedAnswer id is marked instead. The caller owns the scroll state and the
 * selection and must feed the chosen id back as selectedAnswer after onAnswerSelected. As an
 * extension on AnimatedVisibilityScope, the list can use animateEnterExit to fade and slide in and
 * to fade out.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelvatix.neon.R

@Composable
internal fun AnimatedVisibilityScope.AnswerButtonsContent(
    vertScrollState: ScrollState,
    options: List<SelfAssessmentOption>,
    selectedAnswer: Int?,
    onAnswerSelected: (Int) -> Unit,
    previouslySelectedAnswer: Int?,
    showExitButton: Boolean,
    onExitClick: (() -> Unit)?,
) {
    Column(
        modifier =
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list all height the exit row leaves, so the row stays below it; the
        // scroll modifier and the scroll bar read the same state.
        Column(
            modifier =
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .animateEnterExit(
                    enter =
                    fadeIn() +
                        slideInVertically(
                            initialOffsetY = { slideDistance },
                        ),
                    exit =
                    fadeOut(),
                ).verticalScroll(vertScrollState)
                .verticalScrollBar(vertScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The index is zero-based and goes with options.size as the place and count for each
            // button, while selection is tracked by option id, not by index.
            options.forEachIndexed { index, option ->
                val onAnswerClick = {
                    if (selectedAnswer == null) {
                        onAnswerSelected(option.id)
                    }
                }
                // The second argument is true for the chosen option, or while unanswered for the
                // earlier choice: with selectedAnswer null and previouslySelectedAnswer 3, option
                // 3 is marked; after selecting 5, only 5 is. The third is true only while
                // unanswered.
                AnswerButton(
                    onAnswerClick,
                    option.id == selectedAnswer ||
                        (option.id == previouslySelectedAnswer && selectedAnswer == null),
                    selectedAnswer == null,
                    option.text,
                    index,
                    options.size,
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // When showExitButton is false the row stays empty; when shown, the click runs
            // onExitClick only if no answer is chosen yet and a callback was given.
            if (showExitButton) {
                ExitButton(
                    onClick = {
                        if (selectedAnswer == null) {
                            if (onExitClick != null) {
                                onExitClick()
                            }
                        }
                    },
                    text = stringResource(id = R.string.sa_finish_later),
                )
            }
        }
    }
}

/**
 * Returned as a fixed value whatever height slideInVertically passes in, so every entry starts
 * this many pixels below its final place.
 */
private const val slideDistance = 200
