/*
 * Holds one quiz's data and classifies it with extension checks that compare its status and type
 * strings against fixed values; a quiz starts "locked" unless given another status.
 */
package com.pelvatix.neon.ui.quizzes.model

data class Quiz(
    val quizId: String,
    val title: String,
    val desc: String,
    val quizType: String,
    val numQuestionsTotal: Int,
    val numStarsCompleted: Int,
    val questions: List<QuizQuestion> = emptyList(),
    val status: String = "locked"
)

/**
 * Any of three spellings counts as completed.
 */
fun Quiz.isCompleted(): Boolean {
    return status == "completed" || status == "complete" || status == "passed"
}
fun Quiz.isStarted(): Boolean {
    return status == "started"
}

fun Quiz.isNotStarted(): Boolean {
    return status == "notStarted"
}

fun Quiz.isLocked(): Boolean {
    return status == "locked"
}

/**
 * True for every status except "locked", including statuses none of the other checks recognize.
 */
fun Quiz.isUnlocked(): Boolean {
    return status != "locked"
}

/**
 * Matching ignores case and accepts either of two labels.
 */
fun Quiz.isTrueFalse(): Boolean {
    return quizType.equals("True/False", ignoreCase = true) ||
           quizType.equals("Verdadero/Falso", ignoreCase = true)
}

fun Quiz.isMultipleChoice(): Boolean {
    return quizType.equals("Multiple Choice", ignoreCase = true) ||
           quizType.equals("Opci\u00f3n m\u00faltiple", ignoreCase = true)
}
