package com.pelvatix.neon.ui.quizzes.quiz

/**
 * Response object for a knowledge activity request
 * @param status status returned for the request
 */
data class KnowledgeActivityResponse(
    val status : String
)
