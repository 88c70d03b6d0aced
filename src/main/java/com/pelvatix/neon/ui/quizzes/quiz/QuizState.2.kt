package com.pelvatix.neon.ui.quizzes.quiz

import com.pelvatix.neon.ui.quizzes.model.QuizQuestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Throws if questionNumber is past the end of the question list.
 */
val QuizState.QuizInProgress.currentQuestion: QuizQuestion
    get() = quiz.questions[questionNumber]

/**
 * Animates the card only after submission while the answer response is hidden, so it never plays
 * alongside the response.
 */
val QuizState.TrueFalseState.animateTrue: Boolean
    get() = isAnswerSubmitted && !showAnswerResponse && animateNextCard && selectedAnswer == true

val QuizState.TrueFalseState.animateFalse: Boolean
    get() = isAnswerSubmitted && !showAnswerResponse && animateNextCard && selectedAnswer == false

val QuizState.isLastQuestion: Boolean
    get() = this is QuizState.QuizInProgress && this.quiz.questions.size - 1 == this.questionNumber

val StateFlow<QuizState>.isLastQuestion: Boolean
    get() = this.value is QuizState.QuizInProgress && (this.value as QuizState.QuizInProgress).quiz.questions.size - 1 == (this.value as QuizState.QuizInProgress).questionNumber

/**
 * True only when the answer list already holds an entry for the current question, e.g. question 2
 * needs three answers, and that answer was submitted.
 */
val QuizState.QuizInProgress.isCurrentQuestionAnswered: Boolean
    get() = answers.size == questionNumber + 1 && isAnswerSubmitted

// Only questions with a single correct answer are counted as correctly answered.
fun QuizState.QuizInProgress.isCorrectAnswer(questionNumber: Int) =
    if (questionNumber <= this.questionNumber) {
        // Answers are indexed by question number, so this reads answers[questionNumber] and needs
        // an answer recorded for every question up to the current one.
        val correctAnswerIds = quiz.questions[questionNumber].correctAnswerIds
        correctAnswerIds.size == 1 && correctAnswerIds.contains(answers[questionNumber].ansd.first())
    } else {
        false
    }

fun MutableStateFlow<QuizState>.nextMultipleChoiceQuestion() {
    val currentState = this.value
    if (currentState is QuizState.MultipleChoiceState) {
        // The lambda ignores its argument and copies the snapshot read above, so a concurrent
        // change made between the read and the update is overwritten.
        this.update {
            currentState.copy(
                questionNumber = currentState.questionNumber + 1,
                isAnswerSubmitted = false,
                showAnswerResponse = false,
                animateNextCard = false,
                selectedAnswers = emptyList()
            )
        }
    }
}

fun MutableStateFlow<QuizState>.nextTrueFalseQuestion() {
    val currentState = this.value
    if (currentState is QuizState.TrueFalseState) {
        this.update {
            currentState.copy(
                questionNumber = currentState.questionNumber + 1,
                isAnswerSubmitted = false,
                showAnswerResponse = false,
                animateNextCard = false,
                selectedAnswer = null
            )
        }
    }
}
