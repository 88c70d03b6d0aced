/*
 * Shows one quiz by building a QuizViewModel from the request headers, the current locale and the
 * quiz id, asking it to load that quiz, and collecting its UI state with lifecycle awareness. That
 * single state, the quiz's colours and background image, and the failure callback go to the
 * multiple-choice, true/false and completion composables inside one Surface. Answer and navigation
 * events go to view-model methods. Exit, completion and retake events are tracked where needed and
 * then passed to the caller's callbacks.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ui.quizzes.QuizUtil

/**
 * The caller supplies the navigation callbacks. forceReload defaults to false and is passed to
 * every loadQuiz call.
 */
@Composable
fun QuizRoute(
    defaultHeaders: HashMap<String, String>,
    onEarlyExit: () -> Unit,
    onCompleted: (QuizResults) -> Unit,
    onExitToKnowledgeHub: () -> Unit,
    onRetake: (String) -> Unit,
    quizId: String,
    onFailure: () -> Unit,
    forceReload: Boolean = false
) {
    // 1. Fetch the current locale and creat the QuizViewModel using it
    val currentLocale = LocaleList.current
    // viewModel() reuses an existing QuizViewModel for the current owner, so this factory, with
    // its headers, locale and quizId, is only used when that view model is first created.
    val factory = QuizViewModel.provideFactory(defaultHeaders, currentLocale, quizId)
    val quizViewModel: QuizViewModel = viewModel(factory = factory)

    // Sits directly in the composable body, so it runs on first composition and again on every
    // recomposition of QuizRoute.
    quizViewModel.loadQuiz(quizId, forceReload)

    // 3. Observe the UI state
    val uiState by quizViewModel.uiState.collectAsStateWithLifecycle()

    // Colors and background image for this quiz
    val bgColor      = QuizUtil.quizBackgroundColor(quizId)
    val bgImage      = QuizUtil.quizBackgroundImage(quizId)
    val cardHeaderColor = QuizUtil.quizCardHeaderColor(quizId)

    // Both question screens log trackUserLeftQuizEvent before calling the caller's onEarlyExit.
    Surface {
        // Every quiz screen is composed with the same uiState
        MultipleChoiceQuiz(
            onConfirmExit = { quizViewModel.trackUserLeftQuizEvent(); onEarlyExit() },
            onNextClick = quizViewModel::nextMultipleChoiceQuestion,
            onSelectAnswer = quizViewModel::selectMultipleChoiceAnswer,
            onSubmitAnswer = quizViewModel::submitMultipleChoiceAnswer,
            backgroundImage = bgImage,
            backgroundColor = bgColor,
            cardHeaderTextColor = cardHeaderColor,
            state = uiState,
            onFailure = onFailure
        )

        TrueFalseQuiz(
            onConfirmExit = { quizViewModel.trackUserLeftQuizEvent(); onEarlyExit() },
            onAnsweredBySwipe = quizViewModel::submitTrueFalseAnswerBySwipe,
            onAnsweredByButton = quizViewModel::submitTrueFalseAnswerByButton,
            onNextClick = quizViewModel::nextTrueFalseQuestion,
            background = bgColor,
            backgroundImage = bgImage,
            tint = cardHeaderColor,
            state = uiState,
            onFailure = onFailure
        )

        // A retake logs its event and then calls onRetake with this route's quizId. onExitClick
        // and onResultsCompleted both go straight to onCompleted.
        QuizCompletionScreen(
            onResultsCompleted = onCompleted,
            onRetakeClick = { NeonApplication.localytics.trackEvent("EventKnowledgeHubRetakeQuiz") ; onRetake(quizId) },
            onExitClick = onCompleted,
            onExitToKnowledgeHub = onExitToKnowledgeHub,
            state = uiState,
            onFailure = onFailure
        )
    }
}
