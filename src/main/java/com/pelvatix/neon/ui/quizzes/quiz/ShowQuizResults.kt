package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Timeline of the quiz passed screen: the message shows at once; after 700 ms nodeSize takes that
 * phase start time; 1000 ms later the message hides, the node shows its earned stars and
 * onResultsCompleted is called.
 */
internal suspend fun showQuizResults(
    onResultsCompleted: () -> Unit,
    showMessage: MutableState<Boolean>,
    showNode: MutableState<Boolean>,
    nodeSize: MutableState<Int>
) {
    showMessage.value = true
    val animationTime = 200 + 500
    delay(animationTime.toLong())
    nodeSize.value = animationTime
    delay(1000)
    showMessage.value = false
    showNode.value = true
    onResultsCompleted()
}
