/*
 * Models the self-assessment screen as one of three states that all carry loading, error and
 * error-count fields; only the questionnaire state gets derived properties, which turn its answer,
 * pause and upload flags into what to show.
 */
package com.pelvatix.neon.ui.selfassessment

sealed interface SelfAssessmentState {
    val isLoading: Boolean
    val isError: Boolean
    val errorCount: Int

    data class InitialLoading(
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
        override val errorCount: Int = 0
    ) : SelfAssessmentState

    data class Results(
        val results: Score? = null,
        val allowRetake: Boolean = false,
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
        override val errorCount: Int = 0
    ) : SelfAssessmentState

    data class Questionnaire(
        val questions: List<SelfAssessmentQuestion> = emptyList(),
        val questionIndex: Int = 0,
        val isQuestionAnswered: Boolean = false,
        val selectedAnswer: Int? = null,
        val isAnswerUploaded: Boolean = false,
        val isPaused: Boolean = false,
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
        override val errorCount: Int = 0
    ) : SelfAssessmentState
}


/**
 * Indexes the list directly, so an empty list or an index past its end throws.
 */
val SelfAssessmentState.Questionnaire.currentQuestion: SelfAssessmentQuestion
    get() = questions[questionIndex]

val SelfAssessmentState.Questionnaire.shouldShowError: Boolean
    get() = (selectedAnswer != null && !isPaused).and(isError)

val SelfAssessmentState.Questionnaire.shouldShowNudget: Boolean
    get() = isQuestionAnswered.and(selectedAnswer != null) && isAnswerUploaded

/**
 * Shows the spinner only while an answered, unpaused question waits for upload without error; once
 * it is uploaded the spinner and nudge conditions cannot both hold.
 */
val SelfAssessmentState.Questionnaire.shouldShowSpinner: Boolean
    get() = isQuestionAnswered.and(
        selectedAnswer != null && !isPaused && !isAnswerUploaded && !isError)

/**
 * With an empty list this compares the index against -1, so it is false.
 */
val SelfAssessmentState.Questionnaire.isLastQuestion: Boolean
    get() = questionIndex == questions.size - 1
