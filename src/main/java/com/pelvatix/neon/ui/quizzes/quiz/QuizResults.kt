/*
 * Carries a graded quiz's outcome: stars before and after, new status, any earned badge and
 * refreshed collection.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import com.pelvatix.neon.ui.quizzes.model.QuizCollection

data class QuizResults(
    val quizId: String,
    var quizMasteryTxt: String,
    var message: String = "",
    val quizType: String = "",
    var reason: String?,
    val prevNumStarsCompleted: Int,
    val newNumStarsCompleted: Int,
    val newQuizStatus: String,
    val newBadgeEarned: QuizEarnedBadge? = null,
    val newCollectionData: QuizCollection
) {
    fun isPassed(): Boolean {
        // Three status spellings count as passing; any other string, including empty, does not.
        return newQuizStatus == "completed" || newQuizStatus == "complete" || newQuizStatus == "passed"
    }
}
