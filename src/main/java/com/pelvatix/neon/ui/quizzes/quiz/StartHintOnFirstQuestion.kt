/*
 * Launches the hint reveal in the given scope only when questionNumber is 0, and returns without
 * waiting for it.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun startHintOnFirstQuestion(
    coroutineScope: CoroutineScope,
    state: QuizState,
    showImage: MutableState<Boolean>,
    showStack: MutableState<Boolean>,
    showHint: MutableState<Boolean>
) {
    // A state that is not a TrueFalseState throws ClassCastException.
    if ((state as QuizState.TrueFalseState).questionNumber == 0) {
        // If the scope is cancelled during the 3.5 s wait, the hint stays shown.
        coroutineScope.launch {
            animateHintReveal(
                showImage = showImage,
                showStack = showStack,
                showHint = showHint
            )
        }
    }
}
