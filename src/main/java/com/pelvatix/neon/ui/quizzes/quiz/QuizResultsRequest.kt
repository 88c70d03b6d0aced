/*
 * Wraps a quiz's answers in a single request object.
 */
package com.pelvatix.neon.ui.quizzes.quiz

data class QuizResultsRequest(
    val answers: List<QuizAnswer>
)
