package com.pelvatix.neon.ui.quizzes.model

/**
 * Encapsulates all information about a quiz collection as a cohesive unit.
 */
data class QuizCollection(
    val collectionId: String,
    val title: String,
    val quizzes: List<Quiz>
)
