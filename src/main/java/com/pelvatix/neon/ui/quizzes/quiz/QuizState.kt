package com.pelvatix.neon.ui.quizzes.quiz

import com.pelvatix.neon.ui.quizzes.model.Quiz

/**
 * Every state carries quizId, so the screen keeps its quiz identity through loading, progress,
 * results and error. Only Loading defaults isLoading to true.
 */
sealed interface QuizState {
    val quizId: String
    val isLoading: Boolean

    /**
     * QuizInProgress does not extend QuizState; in-progress states implement both, so code can
     * read shared question fields without knowing the question type.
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
        /**
         * Nullable here, yet both in-progress states override it as a non-null Boolean defaulting
         * to false, so false is ambiguous until isAnswerSubmitted is true.
         */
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
        val results: QuizResults
    ) : QuizState

    data class Error(
        override val quizId: String,
        override val isLoading: Boolean = false,
        val message: String
    ) : QuizState
}
