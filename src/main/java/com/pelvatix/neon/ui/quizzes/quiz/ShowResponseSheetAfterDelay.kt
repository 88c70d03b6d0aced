/*
 * Sets the response-sheet flag from a TrueFalseState, either hiding it at once or showing it after
 * one second.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showResponseSheetAfterDelay(
    state: QuizState,
    showResponseSheet: MutableState<Boolean>
) {
    // Any other QuizState subtype throws ClassCastException here.
    if (!(state as QuizState.TrueFalseState).showAnswerResponse) {
        showResponseSheet.value = false
    } else {
        delay(1000)
        showResponseSheet.value = true
    }
}
