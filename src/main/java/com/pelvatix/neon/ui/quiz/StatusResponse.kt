/*
 * Parsed body of the quiz status endpoint, returned by fetchQuizStatus.
 */
package com.pelvatix.neon.ui.quiz

data class StatusResponse(
    val knowledgeHubStatus: String,
    val collection: Collection
)
