/*
 * Models a quiz question and its options, with extensions that read its correct answer.
 */
package com.pelvatix.neon.ui.quizzes.model

import java.util.NoSuchElementException

data class QuizQuestion(
    val qid: String,
    val qtxt: String,
    val isSelectMultiple: Boolean = false,
    val correctAnswerIds: List<Int> = emptyList(),
    val messages: QuizQuestionMessages = QuizQuestionMessages(),
    val options: List<QuizQuestionOption> = emptyList()
)

val QuizQuestion.correctAnswerText: String
    get() {
        // Only the first correct id counts; no ids or no option with that oid makes first() throw,
        // giving empty text.
        return try {
            val correctAnswerId = correctAnswerIds.first()
            options.first { it.oid == correctAnswerId }.otxt
        } catch (e: NoSuchElementException) {
            ""
        }
    }

/**
 * True when id 1 is among the correct answer ids.
 */
val QuizQuestion.isTrueCorrect: Boolean
    get() = correctAnswerIds.contains(1)
