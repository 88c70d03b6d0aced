package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kicks off the staged intro reveal for the quiz image and card stack, only on the
 * very first question.
 */
fun startQuizReveal(
    scope: CoroutineScope,
    state: QuizState,
    showImageValue: MutableState<Boolean>,
    showStackValue: MutableState<Boolean>,
) {
    // Throws ClassCastException unless state is a MultipleChoiceState.
    if ((state as QuizState.MultipleChoiceState).questionNumber != 0) return
    scope.launch {
        // The image appears at 200 ms and the stack at 600 ms.
        delay(200)
        showImageValue.value = true
        delay(400)
        showStackValue.value = true
    }
}
