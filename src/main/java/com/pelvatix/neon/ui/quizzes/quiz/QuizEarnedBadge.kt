/*
 * Holds a badge result's texts and answer counts, defaulting to empty or zero.
 */
package com.pelvatix.neon.ui.quizzes.quiz

data class QuizEarnedBadge(
    val earnedText: String = "",
    val badgeName: String = "",
    val numCorrectAnswers: Int = 0,
    val numTotalQuestions: Int = 0
)
