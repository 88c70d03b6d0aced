/*
 * Builds the end-of-quiz screen by composing QuizBadgeScreen, QuizPassed and QuizFailed in turn,
 * giving each a flag worked out from results. The badge flag is set when newBadgeEarned is
 * non-null. The passed flag is set when there is no badge and newNumStarsCompleted is above zero,
 * and the failed flag when there is no badge and it is zero, so at most one flag is true. For
 * example, no badge with 2 stars sets only the passed flag. Callback lambdas are remembered so
 * their identity stays stable across recompositions.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ui.quizzes.QuizUtil

internal class QuizCompletionContent(
    /** Current QuizState, must be [QuizState.Results] or can cause Exceptions. */
    private val state: QuizState,
    private val onExitToKnowledgeHub: () -> Unit,
    private val results: QuizResults,
    private val onResultsCompleted: (quizResults: QuizResults) -> Unit,
    private val onRetakeClick: () -> Unit,
    private val onExitClick: (QuizResults) -> Unit

) : (@Composable () -> Unit) {

    /**
     * Shows the badge, passed and failed screens for the current [results].
     */
    @Composable
    override fun invoke() {

        // The cast throws ClassCastException for any state other than Results; after it, state is
        // smart-cast, so state.quizId below reads from Results.
        if ((state as QuizState.Results).isLoading) {
            Box(Modifier)
        }

        val badgePainter = QuizUtil.quizBadgeCompletionImage(state.quizId)
        QuizBadgeScreen(
            onExitToKnowledgeHub,
            badgePainter,
            results.newBadgeEarned != null,
            state
        )

        val icon = QuizUtil.quizIcon(state.quizId)
        // The lambda is rebuilt only when onResultsCompleted or results change; otherwise
        // QuizPassed receives the same instance on each recomposition.
        val onQuestionCompleted = remember(onResultsCompleted, results) {
            { notifyResultsCompleted(onResultsCompleted, results) }
        }
        QuizPassed(
            icon,
            onQuestionCompleted,
            results.newBadgeEarned == null && results.newNumStarsCompleted > 0,
            results
        )

        // Keyed the same way, so QuizFailed gets a stable exit callback until onExitClick or
        // results change.
        val onExitQuizClick = remember(onExitClick, results) {
            { gotoCollection(onExitClick, results) }
        }
        QuizFailed(
            onRetakeClick,
            onExitQuizClick,
            (results.newBadgeEarned == null && results.newNumStarsCompleted == 0),
            results
        )
    }


    companion object {
        private fun notifyResultsCompleted(
            onResultsCompleted: (quizResults: QuizResults) -> Unit,
            results: QuizResults
        ) {
            onResultsCompleted.invoke(results)
        }

        private fun gotoCollection(
            onExitClick: (QuizResults) -> Unit,
            results: QuizResults
        ) {

            // The analytics event is recorded before onExitClick runs, so it is logged even if the
            // callback navigates away.
            NeonApplication.localytics.trackEvent("EventKnowledgeHubQuizGotoCollection")
            onExitClick.invoke(results)
        }
    }
}
