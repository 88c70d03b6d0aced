/*
 * Runs one quiz screen as a single state flow. It starts in Loading, becomes a multiple-choice or
 * true/false state once loadQuiz fetches the quiz, and becomes Results after the last answer is
 * sent for scoring. Public methods read the current state, build a changed copy and publish it, so
 * each step replaces the whole state. Several updates are split around a delay so the UI can
 * animate between them. When OpenQuizFromQRCodeActionCommand.linkExtraParams is set, answers and
 * leaving the quiz also send extra analytics events, and leaving clears that shared value.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import android.util.Log
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.analytics.AnalyticsTrackEvent
import com.pelvatix.neon.commands.actioncommands.OpenQuizFromQRCodeActionCommand
import com.pelvatix.neon.ui.quizzes.model.Quiz
import com.pelvatix.neon.ui.quizzes.model.isMultipleChoice
import com.pelvatix.neon.ui.quizzes.model.isTrueCorrect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screens take it through provideFactory, which passes the request headers, device locales and
 * quiz id into this constructor.
 */
class QuizViewModel(
    defaultHeaders: HashMap<String, String>,
    localeList: LocaleList,
    quizId: String
) : ViewModel() {
    /**
     * The helper gets the reduced language tag from getLanguageTag, so the network layer only sees
     * "es" or "en".
     */
    private val networkHelper = QuizNetworkHelper.getInstance(defaultHeaders, getLanguageTag(localeList))

    /**
     * The state holds the quiz id from the start, so even Loading knows which quiz it belongs to;
     * the UI is expected to call loadQuiz to move it on.
     */
    private val _uiState = MutableStateFlow<QuizState>(QuizState.Loading(quizId))
    val uiState: StateFlow<QuizState> = _uiState.asStateFlow()

    /**
     * Only the first locale counts. A first language starting with "es" gives "es", and anything
     * else, such as "fr" or an empty list, falls back to "en".
     */
    private fun getLanguageTag(localeList: LocaleList): String {
        val DEFAULT_LANGUAGE = "en"
        val languageTag = if (!localeList.isEmpty() && localeList[0].language.startsWith("es")) {
            "es"
        } else {
            DEFAULT_LANGUAGE
        }
        return languageTag
    }

    /**
     * Sends every collected answer for scoring on the view-model scope and replaces the whole
     * state with Results.
     */
    private fun loadResults(
        quiz: Quiz,
        answers: List<QuizAnswer>,
    ) {
        viewModelScope.launch {
            try {
                // The stars event is sent inside also, so it goes out before the Results state is
                // published, using the star count from the response turned into a string.
                val results = networkHelper.getQuizResults(quiz.quizId, answers).also {
                    trackQuizStarsReceivedEvent(
                        quiz.title,
                        it.newNumStarsCompleted.toString()
                    )
                }
                _uiState.update {
                    QuizState.Results(
                        quizId = quiz.quizId,
                        results = results,
                    )
                }
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Sends a named event through the application-wide localytics instance with the star count and
     * quiz title as string attributes.
     */
    private fun trackQuizStarsReceivedEvent(quizName: String, numberOfStars: String) {
        NeonApplication.localytics.trackEvent(
            "EventQuizStarsReceived", mapOf(
                "numOfStars" to numberOfStars,
                "quizName" to quizName
            )
        )
    }

    /**
     * useCache is passed straight to startQuiz. On success the quiz type picks the state class.
     */
    fun loadQuiz(
        quizId: String,
        useCache: Boolean
    ) {
        viewModelScope.launch {
            try {
                val quiz = networkHelper.startQuiz(quizId, useCache)

                // Create initial state based on quiz type
                val initialState = if (quiz.isMultipleChoice()) {
                    QuizState.MultipleChoiceState(
                        quizId = quizId,
                        quiz = quiz
                    )
                } else {
                    QuizState.TrueFalseState(
                        quizId = quizId,
                        quiz = quiz
                    )
                }

                _uiState.update { initialState }

            } catch (e: Exception) {
                // On failure the error is logged and published as an Error state; a null exception
                // message becomes "Unknown error".
                Timber.Forest.tag("QuizVM").e(e, "Error loading quiz: $quizId")
                _uiState.update { QuizState.Error(quizId = quizId, message = e.message ?: "Unknown error") }
            }
        }
    }

    /**
     * Does nothing unless the state is MultipleChoiceState. On the last question it sets isLoading
     * and asks for results; otherwise it moves to the next card.
     */
    fun nextMultipleChoiceQuestion() {
        Log.d("QuizVM", "#nextMCQuestion")
        (_uiState.value as? QuizState.MultipleChoiceState)?.let { currentState ->
            if (uiState.isLastQuestion) {
                // Last question is answered
                NeonApplication.localytics.trackEvent("EventKnowledgeHubFinishQuiz")
                // isLoading is set before loadResults, so the UI shows progress until the Results
                // state replaces this one.
                _uiState.update {
                    currentState.copy(isLoading = true)
                }
                loadResults(quiz = currentState.quiz, answers = currentState.answers)
            } else {
                NeonApplication.localytics.trackEvent("EventKnowledgeHubQuizNextQuestion")
                // The reset hides the answer feedback and starts the card animation; after 800 ms
                // the flow extension moves to the next question.
                viewModelScope.launch {
                    _uiState.update {
                        currentState.copy(
                            showAnswerResponse = false,
                            animateNextCard = true,
                            isAnswerCorrect = false
                        )
                    }
                    delay(800)
                    _uiState.nextMultipleChoiceQuestion()
                }
            }
        }
    }

    /**
     * The finish path needs both the last question and a TrueFalseState. Any other state takes the
     * else branch and calls the true/false advance extension.
     */
    fun nextTrueFalseQuestion() {
        if (uiState.isLastQuestion && _uiState.value is QuizState.TrueFalseState) {
            NeonApplication.localytics.trackEvent("EventKnowledgeHubFinishQuiz")
            (_uiState.value as QuizState.TrueFalseState).let { currentState ->
                _uiState.update {
                    currentState.copy(isLoading = true)
                }
                loadResults(quiz = currentState.quiz, answers = currentState.answers)
            }
        } else {
            NeonApplication.localytics.trackEvent("EventKnowledgeHubQuizNextQuestion")
            _uiState.nextTrueFalseQuestion()
        }
    }

    /**
     * Works as a single-choice toggle: with [2] selected, tapping 2 gives [] and tapping 3 gives
     * [3]. The cast has to succeed, so this is only called while a multiple-choice question is
     * shown.
     */
    fun selectMultipleChoiceAnswer(qid: String, answer: Int) {
        Log.d("QuizVM", "#selectMCAnswer")
        (_uiState.value as QuizState.MultipleChoiceState).let { currentState ->
            if (currentState.selectedAnswers.contains(answer)) {
                _uiState.update {
                    currentState.copy(selectedAnswers = emptyList())
                }
            } else {
                _uiState.update {
                    currentState.copy(selectedAnswers = listOf(answer))
                }
            }
        }
    }

    /**
     * Does nothing while nothing is selected.
     */
    fun submitMultipleChoiceAnswer() {
        (_uiState.value as? QuizState.MultipleChoiceState)?.let { currentState ->
            if (currentState.selectedAnswers.isNotEmpty()) {
                val answer = QuizAnswer(
                    qid = currentState.currentQuestion.qid,
                    ansd = currentState.selectedAnswers
                )
                // answers and correctlyAnsweredQuestions each gain one entry per submitted
                // question, so their sizes grow together.
                val newAnswers = currentState.answers.toMutableList().apply { add(answer) }
                // Only the first selected id is checked against correctAnswerIds; with [3]
                // selected and correct ids [1, 3], the answer counts as correct.
                val correctlyAnswered =
                    currentState
                        .currentQuestion
                        .correctAnswerIds
                        .contains(currentState.selectedAnswers[0])
                val newQuestions = currentState.correctlyAnsweredQuestions.toMutableList()
                    .apply { add(correctlyAnswered) }

                // The first update marks the answer as submitted at once; after 800 ms a second
                // update sets showAnswerResponse. That second update builds on copiedState rather
                // than rereading the flow.
                viewModelScope.launch {
                    val copiedState = currentState.copy(
                        answers = newAnswers,
                        isAnswerSubmitted = true,
                        correctlyAnsweredQuestions = newQuestions,
                        isAnswerCorrect = correctlyAnswered
                    )
                    NeonApplication.localytics.trackEvent("EventKnowledgeHubQuizContinue")
                    Log.d("QuizVM", "#submitMC, answers:${copiedState.answers}")
                    _uiState.update {
                        copiedState
                    }

                    delay(800)
                    _uiState.update {
                        copiedState.copy(showAnswerResponse = true)
                    }
                }

                // App-clip answer events are sent only while the QR-code link parameters are
                // present; a missing quiz id is reported as "N/A".
                if (OpenQuizFromQRCodeActionCommand.linkExtraParams !== null) {
                    val quizId = currentState.quiz.quizId ?: "N/A"
                    val currentQuestion = currentState.currentQuestion

                    AnalyticsTrackEvent.trackEvent(
                        AnalyticsTrackEvent.EventAppClipQuizAnswered(
                            quizName = quizId,
                            questionId = currentQuestion.qid,
                            isCorrect = correctlyAnswered,
                            userAnswer = currentState.selectedAnswers.joinToString(separator = ",")
                        )
                    )
                }
            }
        }
    }

    /**
     * True is sent as answer id 1 and false as 2.
     */
    fun submitTrueFalseAnswerByButton(trueFalseAnswer: Boolean) {
        Log.d("QuizVM", "#submitTFAnswerByButton")
        (_uiState.value as QuizState.TrueFalseState).let { currentState ->
            val answer = QuizAnswer(
                qid = currentState.currentQuestion.qid,
                ansd = listOf(if (trueFalseAnswer) 1 else 2)
            )
            val newAnswers = currentState.answers.toMutableList().apply { add(answer) }
            // The answer is correct when it matches isTrueCorrect: answering true when
            // isTrueCorrect is false gives false.
            val correctlyAnswered =
                (trueFalseAnswer && currentState.currentQuestion.isTrueCorrect) or
                        (!trueFalseAnswer && !currentState.currentQuestion.isTrueCorrect)
            val newQuestions = currentState.correctlyAnsweredQuestions.toMutableList()
                .apply { add(correctlyAnswered) }

            viewModelScope.launch {
                _uiState.update {
                    currentState.copy(
                        answers = newAnswers,
                        isAnswerSubmitted = true,
                        animateNextCard = true,
                        correctlyAnsweredQuestions = newQuestions,
                        isAnswerCorrect = correctlyAnswered,
                        selectedAnswer = trueFalseAnswer
                    )
                }

                // After 400 ms the current state is read again rather than reusing currentState,
                // so changes made during the delay are kept when showAnswerResponse is turned on.
                delay(400)
                val updatedState = uiState.value as QuizState.TrueFalseState
                _uiState.update {
                    updatedState.copy(
                        showAnswerResponse = true
                    )
                }
            }

            if (OpenQuizFromQRCodeActionCommand.linkExtraParams !== null) {
                val quizId = currentState.quiz.quizId ?: "N/A"
                val currentQuestion = currentState.currentQuestion

                AnalyticsTrackEvent.trackEvent(
                    AnalyticsTrackEvent.EventAppClipQuizAnswered(
                        quizName = quizId,
                        questionId = currentQuestion.qid,
                        isCorrect = correctlyAnswered,
                        userAnswer = trueFalseAnswer.toString()
                    )
                )
            }
        }
    }

    /**
     * Unlike the button path, one update publishes the answer and showAnswerResponse together,
     * with no delay, no card-animation flag and no app-clip event.
     */
    fun submitTrueFalseAnswerBySwipe(trueFalseAnswer: Boolean) {
        Log.d("QuizVM", "#submitTFAnswerBySwipe")
        (_uiState.value as QuizState.TrueFalseState).let { currentState ->
            val answer = QuizAnswer(
                qid = currentState.currentQuestion.qid,
                ansd = listOf(if (trueFalseAnswer) 1 else 2)
            )
            val newAnswers = currentState.answers.toMutableList().apply { add(answer) }
            val correctlyAnswered =
                (trueFalseAnswer && currentState.currentQuestion.isTrueCorrect) or
                        (!trueFalseAnswer && !currentState.currentQuestion.isTrueCorrect)
            val newQuestions = currentState.correctlyAnsweredQuestions.toMutableList()
                .apply { add(correctlyAnswered) }

            viewModelScope.launch {
                _uiState.update {
                    currentState.copy(
                        answers = newAnswers,
                        isAnswerSubmitted = true,
                        showAnswerResponse = true,
                        correctlyAnsweredQuestions = newQuestions,
                        isAnswerCorrect = correctlyAnswered,
                        selectedAnswer = trueFalseAnswer
                    )
                }
            }
        }
    }

    /**
     * EventUserLeftQuiz is always sent. The app-clip close event, and the clearing of
     * linkExtraParams, happen only in a question state while linkExtraParams is set; Loading,
     * Error and Results leave it unchanged.
     */
    fun trackUserLeftQuizEvent() {
        NeonApplication.localytics.trackEvent("EventUserLeftQuiz")
        uiState.value.let {
            (it as? QuizState.MultipleChoiceState)?.let { currState ->
                if (OpenQuizFromQRCodeActionCommand.linkExtraParams !== null) {
                    AnalyticsTrackEvent.trackEvent(
                        AnalyticsTrackEvent.EventAppClipQuizClose(
                            quizName = currState.quizId,
                            lastQuestionIdViewed = currState.questionNumber
                        )
                    )
                    // Setting the shared link parameters to null stops the app-clip events in
                    // every submit method until they are set again.
                    OpenQuizFromQRCodeActionCommand.linkExtraParams = null
                }
            }

            (it as? QuizState.TrueFalseState)?.let { currState ->
                if (OpenQuizFromQRCodeActionCommand.linkExtraParams !== null) {
                    AnalyticsTrackEvent.trackEvent(
                        AnalyticsTrackEvent.EventAppClipQuizClose(
                            quizName = currState.quizId,
                            lastQuestionIdViewed = currState.questionNumber
                        )
                    )
                    OpenQuizFromQRCodeActionCommand.linkExtraParams = null
                }
            }
        }
    }

    companion object {
        /**
         * The factory ignores modelClass and always builds a QuizViewModel, casting it to the
         * requested type.
         */
        fun provideFactory(
            defaultHeaders: HashMap<String, String>,
            localeList: LocaleList,
            quizId: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return QuizViewModel(defaultHeaders, localeList, quizId) as T
                }
            }
        }
    }
}
