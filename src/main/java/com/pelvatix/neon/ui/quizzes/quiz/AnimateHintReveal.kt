/*
 * Reveals the image, then the stack and hint together, then hides only the hint, suspending about
 * 4.1 s in all (200 + 400 + 3500 ms).
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun animateHintReveal(
    showImage: MutableState<Boolean>,
    showStack: MutableState<Boolean>,
    showHint: MutableState<Boolean>
) {
    delay(200)
    showImage.value = true
    delay(400)
    showStack.value = true
    showHint.value = true
    delay(3500)
    showHint.value = false
}
