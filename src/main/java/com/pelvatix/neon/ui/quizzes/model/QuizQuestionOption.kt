/*
 * One answer option, matched to a question's correct answer ids by oid.
 */
package com.pelvatix.neon.ui.quizzes.model

data class QuizQuestionOption(
    val oid: Int,
    val otxt: String,
    val icon: Int = 0
)
