/*
 * Parsed body of the quiz data endpoint, returned by fetchQuizData.
 */
package com.pelvatix.neon.ui.quiz

data class QuizResponse(
    val nextQuiz: NextQuiz,
    val collections: List<Collection>,
    val badges: List<Badge>
)
