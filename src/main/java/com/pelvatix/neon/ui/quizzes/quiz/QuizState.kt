/*
 * Models the quiz screen as a sealed set of states (loading, true/false or multiple-choice in
 * progress, results, error), with derived flags and step functions over them. Both in-progress
 * states share the QuizInProgress fields: question index, recorded answers and per-question
 * submission flags. Extension properties read these fields to pick the current question, detect
 * the last one and decide card animations. The next-question functions act on a MutableStateFlow,
 * moving the index on by one. They clear per-question selection and flags but keep the recorded
 * answers and correctness list.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import com.pelvatix.neon.ui.quizzes.model.Quiz
import com.pelvatix.neon.ui.quizzes.model.QuizQuestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

sealed interface QuizState {
    val quizId: String
    val isLoading: Boolean

    /**
     * Not a QuizState itself; the two in-progress data classes implement both, so a QuizState
     * value can be tested with `is QuizInProgress`. isAnswerCorrect is nullable here, but both
     * implementations narrow it to a non-null Boolean defaulting to false.
     */
    sealed interface QuizInProgress {
        val quiz: Quiz
        val questionNumber: Int
        val answers: List<QuizAnswer>
        val showAnswerResponse: Boolean
        val animateNextCard: Boolean
        val isLoading: Boolean
        val correctlyAnsweredQuestions: List<Boolean>
        val isAnswerSubmitted: Boolean
        val isAnswerCorrect: Boolean?
    }

    data class Loading(
        override val quizId: String, override val isLoading: Boolean = true
    ) : QuizState

    data class TrueFalseState(
        override val quizId: String,
        override val quiz: Quiz,
        override val questionNumber: Int = 0,
        override val answers: List<QuizAnswer> = listOf(),
        override val isAnswerSubmitted: Boolean = false,
        override val showAnswerResponse: Boolean = false,
        override val animateNextCard: Boolean = false,
        override val isLoading: Boolean = false,
        override val correctlyAnsweredQuestions: List<Boolean> = listOf(),
        override val isAnswerCorrect: Boolean = false,
        val selectedAnswer: Boolean? = null
    ) : QuizState, QuizInProgress

    data class MultipleChoiceState(
        override val quizId: String,
        override val quiz: Quiz,
        override val questionNumber: Int = 0,
        override val answers: List<QuizAnswer> = listOf(),
        override val isAnswerSubmitted: Boolean = false,
        override val showAnswerResponse: Boolean = false,
        override val animateNextCard: Boolean = false,
        override val isLoading: Boolean = false,
        override val correctlyAnsweredQuestions: List<Boolean> = listOf(),
        override val isAnswerCorrect: Boolean = false,
        val selectedAnswers: List<Int> = listOf()
    ) : QuizState, QuizInProgress

    data class Results(
        override val quizId: String,
        override val isLoading: Boolean = false,
        val results: QuizResults,
        /** Image URL of a newly earned badge; without one the completion screen shows the bundled placeholder. */
        val badgeImage: String? = null
    ) : QuizState

    data class Error(
        override val quizId: String,
        override val isLoading: Boolean = false,
        val message: String
    ) : QuizState
}

/**
 * Indexes quiz.questions directly, so a questionNumber outside 0 until the question count fails
 * with an out-of-bounds exception.
 */
val QuizState.QuizInProgress.currentQuestion: QuizQuestion
    get() = quiz.questions[questionNumber]

/**
 * True only between submitting and showing the response, once animateNextCard is set and the
 * chosen answer was true.
 */
val QuizState.TrueFalseState.animateTrue: Boolean
    get() = isAnswerSubmitted && !showAnswerResponse && animateNextCard && selectedAnswer == true

val QuizState.TrueFalseState.animateFalse: Boolean
    get() = isAnswerSubmitted && !showAnswerResponse && animateNextCard && selectedAnswer == false

/**
 * With 4 questions this is true only when questionNumber is 3; loading, results and error states
 * always give false.
 */
val QuizState.isLastQuestion: Boolean
    get() = this is QuizState.QuizInProgress && this.quiz.questions.size - 1 == this.questionNumber

val StateFlow<QuizState>.isLastQuestion: Boolean
    get() = this.value is QuizState.QuizInProgress && (this.value as QuizState.QuizInProgress).quiz.questions.size - 1 == (this.value as QuizState.QuizInProgress).questionNumber

/**
 * Answers are expected one per question up to the current one: at questionNumber 2 this needs
 * exactly 3 entries plus a submitted answer.
 */
val QuizState.QuizInProgress.isCurrentQuestionAnswered: Boolean
    get() = answers.size == questionNumber + 1 && isAnswerSubmitted

// Only questions with a single correct answer are counted as correctly answered.
fun QuizState.QuizInProgress.isCorrectAnswer(questionNumber: Int) =
    if (questionNumber <= this.questionNumber) {
        val correctAnswerIds = quiz.questions[questionNumber].correctAnswerIds
        // Example: correctAnswerIds [7] and a first answer id of 7 give true, while [7, 9] gives
        // false whatever was chosen.
        correctAnswerIds.size == 1 && correctAnswerIds.contains(answers[questionNumber].ansd.first())
    } else {
        false
    }

/**
 * Does nothing unless the state is multiple-choice, and checks no upper bound; after the last
 * question, currentQuestion would fail on the new index.
 */
fun MutableStateFlow<QuizState>.nextMultipleChoiceQuestion() {
    val currentState = this.value
    if (currentState is QuizState.MultipleChoiceState) {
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

/**
 * Resetting selectedAnswer to null makes animateTrue and animateFalse false until a new answer is
 * chosen.
 */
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
