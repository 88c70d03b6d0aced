package com.pelvatix.neon.ui.quizzes.quiz

/**
 * Quiz answer.
 *
 * @property qid The id of the question answered.
 * @property ansd Index of the options for the answer.
 */
data class QuizAnswer(
    val qid: String,
    val ansd: List<Int> = emptyList()
)
