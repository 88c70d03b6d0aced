/*
 * Reveals the badge screen step by step by setting shared MutableState flags that composables
 * read. From its start, the badge and top change at 1000 ms, the message at 1300 ms, the score at
 * 2300 ms and the button at 3300 ms.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class QuizBadgeScreenEffect(
    private val scope: CoroutineScope,
    private val showBadge: MutableState<Boolean>,
    private val top: MutableState<Int>,
    private val showMessage: MutableState<Boolean>,
    private val showScore: MutableState<Boolean>,
    private val showButton: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The reveal sequence runs on the given scope, not on this coroutine
        scope.launch {
            delay(1000)
            showBadge.value = true
            top.value = -100
            delay(300)
            showMessage.value = true
            delay(1000)
            showScore.value = true
            delay(1000)
            showButton.value = true
        }
    }
}
