/*
 * Groups header and body texts for right and wrong answers, each empty by default.
 */
package com.pelvatix.neon.ui.quizzes.model

data class QuizQuestionMessages(
    val headerRightAnswer: String = "",
    val headerWrongAnswer: String = "",
    val bodyRightAnswer: String = "",
    val bodyWrongAnswer: String = ""
)
