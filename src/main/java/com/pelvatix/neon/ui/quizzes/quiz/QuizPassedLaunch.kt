/*
 * Lets non-coroutine callers start showQuizResults by launching it in the caller's scope with the
 * given states and callback.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the quiz results sequence in the given scope. */
fun launchQuizPassedResults(
    scope: CoroutineScope,
    onResultsCompleted: () -> Unit,
    showMessage: MutableState<Boolean>,
    showNode: MutableState<Boolean>,
    nodeSize: MutableState<Int>
) {
    // Returns immediately; cancelling scope cancels this job.
    scope.launch {

        showQuizResults(
            onResultsCompleted = onResultsCompleted,
            showMessage = showMessage,
            showNode = showNode,
            nodeSize = nodeSize
        )
    }
}
