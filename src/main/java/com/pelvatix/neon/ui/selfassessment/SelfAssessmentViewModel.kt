/*
 * Drives the self-assessment screen and exposes each screen as a SelfAssessmentState through
 * uiState. On creation it fetches either the score (for a completed assessment) or the
 * questionnaire. Within the questionnaire, selectAnswer records the answer, starts the upload and
 * a one-second pause. nextQuestion then advances to the next question, or fetches the score after
 * the last one, and retry re-sends the answer or reloads the score. Network failures are logged
 * and become error states with an incremented errorCount, and analytics page views and events are
 * sent alongside each step.
 */
package com.pelvatix.neon.ui.selfassessment

import android.content.Context
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.isNetworkAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View model handling data for the Self Assessment feature. Currently starts the real data loading
 * on creation instead of being able to change the data source externally.
 *
 * @param defaultHeaders provider map of headers to be used for network requests.
 * @param localeList current list of locales in the device settings.
 * @param resultsShownFirst whether to show the results screen on entry (assessment completed) or
 * the questionnaire (not completed).
 */
class SelfAssessmentViewModel(
    private var defaultHeaders: (() -> HashMap<String, String>)? = null,
    localeList: LocaleList,
    resultsShownFirst: Boolean,
) : ViewModel() {

    private val networkHelper: SelfAssessmentNetworkHelper = SelfAssessmentNetworkHelper.instance

    /**
     * Computed once at construction, so a locale change while the view model lives is not picked
     * up; it is sent with both the questionnaire and the score requests.
     */
    private val language: String = getLanguageTag(localeList)

    /**
     * Starts in a loading state so the UI shows progress before the request started by init
     * finishes.
     */
    private val _uiState: MutableStateFlow<SelfAssessmentState> =
        MutableStateFlow(
            value = SelfAssessmentState.InitialLoading(isLoading = true),
        )
    val uiState: StateFlow<SelfAssessmentState> = _uiState.asStateFlow()

    init {
        // Property initializers and init blocks run in declaration order, so this must stay below
        // _uiState, language and networkHelper, which the loads read.
        if (resultsShownFirst) loadAssessmentScore(true) else loadQuestionnaire()
    }

    /**
     * Get the current locale language set in the device settings.
     * Only look for English and Spanish, defaulting to English if not available in those two.
     * @return language tag string of the currently set language.
     */
    private fun getLanguageTag(localeList: LocaleList): String {
        // Only the first, preferred locale is checked, e.g. a list of fr then es yields "en".
        return if (localeList.isEmpty()) "en"
        else when (localeList[0].language) {
            "es" -> "es"
            else -> "en"
        }
    }

    /**
     * Returns the index just after the last answered question, or 0 when there is no recorded
     * answer.
     */
    private fun indexOfFirstUnansweredQuestion(
        questions: List<SelfAssessmentQuestion>,
        lastQid: String?,
    ): Int {
        lastQid ?: return 0
        return questions.indexOfFirst { it.id == lastQid }.let {
            // Example with ids a, b, c: lastQid "b" is found at 1 and gives 2. "c" is the last
            // question and wraps to 0. An unknown id gives -1 and also falls back to 0.
            if (it in questions.indices) if (it < questions.size - 1) it + 1 else 0 else 0
        }
    }

    private fun getQuestionnaireState(): SelfAssessmentState.Questionnaire {
        // The cast throws if the current state is not a Questionnaire, so callers must only use it
        // while the questionnaire is shown.
        return uiState.value as SelfAssessmentState.Questionnaire
    }

    private fun retryAnswerUpload() {
        // The error is cleared before re-sending so the screen leaves its error view while the
        // upload runs; with no selected answer, nothing is re-sent.
        _uiState.update { getQuestionnaireState().copy(isError = false) }
        getQuestionnaireState().selectedAnswer?.let {
            uploadAnswer(
                qid = getQuestionnaireState().currentQuestion.id,
                answer = it.toInt(),
                questionIndex = getQuestionnaireState().questionIndex,
            )
        }
    }

    /**
     * allowRetake is stored in Results: true when entered as already completed, false when reached
     * by finishing the questionnaire.
     */
    private fun loadAssessmentScore(allowRetake: Boolean) {
        viewModelScope.launch {
            try {
                networkHelper.getSelfAssessmentScore(defaultHeaders?.invoke(), language).let {
                    _uiState.update { _ ->
                        SelfAssessmentState.Results(it, allowRetake, false, false, 0)
                    }
                    // The analytics event is sent only after a successful fetch, once the Results
                    // state is set.
                    sendSecurityScoresEvent(it)
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                // The count is read once so either branch increments the same value; in any other
                // state, such as Results, a failure is only logged.
                val errorCount = uiState.value.errorCount
                when (uiState.value) {
                    is SelfAssessmentState.InitialLoading -> {
                        val s = uiState.value as SelfAssessmentState.InitialLoading
                        _uiState.update {
                            s.copy(isLoading = false, isError = true, errorCount = errorCount + 1)
                        }
                    }

                    is SelfAssessmentState.Questionnaire ->
                        _uiState.update {
                            // isPaused is cleared so the error is not hidden behind the
                            // post-answer pause.
                            getQuestionnaireState().copy(
                                isPaused = false,
                                isError = true,
                                errorCount = errorCount + 1,
                            )
                        }

                    else -> {}
                }
            }
        }
    }

    private fun loadQuestionnaire() {
        // The previous errorCount is carried into the loading state, so repeated failures
        // accumulate, e.g. two failed loads in a row end with errorCount 2.
        val errorCount = uiState.value.errorCount
        _uiState.update {
            SelfAssessmentState.InitialLoading(isLoading = true, errorCount = errorCount)
        }

        viewModelScope.launch {
            try {
                val questionnaire =
                    networkHelper.getQuestionnaire(defaultHeaders?.invoke(), language)

                // Show the error screen rather than an empty questionnaire.
                if (questionnaire.questions.isEmpty()) {
                    // Read again inside the coroutine because the state may have changed since the
                    // loading state was set.
                    val currentErrorCount = uiState.value.errorCount
                    _uiState.update {
                        SelfAssessmentState.InitialLoading(
                            isLoading = false,
                            isError = true,
                            errorCount = currentErrorCount + 1,
                        )
                    }
                } else {
                    val next =
                        indexOfFirstUnansweredQuestion(
                            questions = questionnaire.questions,
                            lastQid = questionnaire.lastAnsweredQuestionId,
                        )
                    _uiState.update {
                        SelfAssessmentState.Questionnaire(
                            questions = questionnaire.questions,
                            questionIndex = next,
                        )
                    }
                    // Reports the screen for the question the user resumes on, not necessarily the
                    // first.
                    sendQuestionScreenEvent(next)
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                val currentErrorCount = uiState.value.errorCount
                _uiState.update {
                    SelfAssessmentState.InitialLoading(
                        isError = true,
                        errorCount = currentErrorCount + 1,
                    )
                }
            }
        }
    }

    private fun sendAnsweredEvent(questionIndex: Int) {
        // Analytics ids are 1-based: index 0 is reported as "1".
        NeonApplication.localytics.trackEvent(
            "EventAssessmentAnswered",
            mapOf("questionId" to questionIndex.inc().toString()),
        )
    }

    private fun sendQuestionTipEvent(questionIndex: Int) {
        // Runs on its own scope rather than viewModelScope, so the event is not cancelled when the
        // view model is cleared.
        CoroutineScope(Dispatchers.Default).launch {
            val id = "assessment_question_tip_${questionIndex.inc()}"
            NeonApplication.localytics.apply {
                trackPageView(id)
                trackEvent(id)
            }
        }
    }

    private fun sendSecurityScoresEvent(score: Score?) {
        CoroutineScope(Dispatchers.Default).launch {
            // Nothing is sent when the score is null or its strength is empty.
            score?.strength?.takeIf { it.isNotEmpty() }?.let {
                val id = "assessment_security_scores"
                NeonApplication.localytics.apply {
                    trackPageView(id, mapOf("mappedScore" to it))
                    trackEvent(id, mapOf("mappedScore" to it))
                }
            }
        }
    }

    private fun uploadAnswer(qid: String, answer: Int, questionIndex: Int) {
        viewModelScope.launch {
            try {
                // The answered event is sent before the upload, so it is counted even if the
                // upload fails.
                sendAnsweredEvent(questionIndex)
                networkHelper.uploadAnswer(
                    qid = qid,
                    answer = answer,
                    defaultHeaders = defaultHeaders?.invoke(),
                )
                // A successful upload resets errorCount to 0 and marks the answer uploaded, which
                // retry uses to decide what to redo.
                _uiState.update {
                    getQuestionnaireState().copy(
                        isAnswerUploaded = true,
                        isError = false,
                        errorCount = 0,
                    )
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                val errorCount = getQuestionnaireState().errorCount
                _uiState.update {
                    getQuestionnaireState().copy(
                        isError = true,
                        errorCount = errorCount + 1,
                    )
                }
            }
        }
    }

    fun nextQuestion() {
        // On the last question the score is fetched without a retake option; otherwise the
        // per-question flags and errorCount are reset for the next question.
        if (getQuestionnaireState().isLastQuestion) loadAssessmentScore(false)
        else {
            val questionIndex = getQuestionnaireState().questionIndex
            _uiState.update {
                getQuestionnaireState().copy(
                    questionIndex = questionIndex + 1,
                    isQuestionAnswered = false,
                    selectedAnswer = null,
                    isAnswerUploaded = false,
                    isPaused = false,
                    isError = false,
                    errorCount = 0,
                )
            }
        }
        // For a non-last question this reads the index already advanced above, so the event names
        // the new question.
        sendQuestionScreenEvent(questionIndex = getQuestionnaireState().questionIndex)
    }

    fun retry() {
        // If the last answer was already uploaded, the failure came from the score request, so
        // that is retried; otherwise the answer upload is re-sent.
        if (getQuestionnaireState().isLastQuestion && getQuestionnaireState().isAnswerUploaded)
            loadAssessmentScore(allowRetake = false)
        else retryAnswerUpload()
    }

    fun retryLoadQuestionnaire() {
        loadQuestionnaire()
    }

    fun selectAnswer(qid: String, answer: Int, context: Context) {
        when {
            // The offline check comes first and needs the context to be a NeonMainActivity; while
            // offline the answer is not recorded.
            !context.isNetworkAvailable() -> {
                (context as NeonMainActivity).executeActionId(
                    actionId = "offline_full_screen"
                )
            }

            // Selections are ignored unless the questionnaire is showing.
            uiState.value is SelfAssessmentState.Questionnaire -> {
                val questionnaire = uiState.value as SelfAssessmentState.Questionnaire
                // The answer is shown as selected and the screen is paused while the upload and
                // the pause timer run concurrently.
                _uiState.update {
                    getQuestionnaireState().copy(
                        isQuestionAnswered = true,
                        selectedAnswer = answer,
                        isAnswerUploaded = false,
                        isPaused = true,
                    )
                }
                uploadAnswer(qid = qid, answer = answer, questionIndex = questionnaire.questionIndex)
                viewModelScope.launch {
                    // The pause ends after PAUSE_DURATION whether or not the upload has finished
                    // or failed.
                    delay(PAUSE_DURATION)
                    _uiState.update {
                        getQuestionnaireState().copy(isPaused = false)
                    }
                }
                // Send the question tip Localytics event for each question once the answer is selected.
                sendQuestionTipEvent(questionIndex = questionnaire.questionIndex)
            }
        }
    }

    fun sendQuestionScreenEvent(questionIndex: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            val id = "assessment_question_screen_${questionIndex.inc()}"
            NeonApplication.localytics.apply {
                trackPageView(id)
                trackEvent(id)
            }
        }
    }

    fun startRetake() {
        loadQuestionnaire()
    }

    companion object {
        private const val TAG = "SelfAssessmentVM"

        /**
         * Delay in milliseconds before isPaused is cleared after an answer is selected.
         */
        private const val PAUSE_DURATION = 1_000L

        /**
         * Factory passing the headers provider, the locale list and the completion flag to the
         * view model.
         */
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            defaultHeaders: (() -> HashMap<String, String>)?,
            localeList: LocaleList,
            isCompleted: Boolean,
        ) =
            object : ViewModelProvider.Factory {
                // modelClass is not checked; a SelfAssessmentViewModel is always built and cast to
                // the requested type.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SelfAssessmentViewModel(
                        defaultHeaders = defaultHeaders,
                        localeList = localeList,
                        resultsShownFirst = isCompleted,
                    )
                            as T
                }
            }
    }
}
