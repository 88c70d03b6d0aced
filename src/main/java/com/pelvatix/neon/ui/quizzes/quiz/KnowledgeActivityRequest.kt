package com.pelvatix.neon.ui.quizzes.quiz

/**
 * Request object for a knowledge activity
 * @param type the type of the activity
 * @param status status of the activity
 * @param collectionId collection ID for the activity
 */
data class KnowledgeActivityRequest(
    val type : String,
    val status : String,
    val collectionId: String?
)
