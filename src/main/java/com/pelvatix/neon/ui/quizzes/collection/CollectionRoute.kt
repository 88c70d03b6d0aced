/*
 * Composes the quiz collection screen. It builds a view model from the headers, locales and
 * collection id, loads the collection in an effect, and passes the collected UI state and
 * quiz-start callbacks to CollectionScreen. A spinner overlay shows while isLoadingCollection is
 * true.
 */
package com.pelvatix.neon.ui.quizzes.collection

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvatix.neon.ui.quizzes.quiz.QuizResults
import com.pelvatix.neon.ui.selfassessment.SpinnerOverlay
import java.util.HashMap

@Composable
fun CollectionRoute(defaultHeaders: HashMap<String, String>, onExit: () -> Unit, onFailure: () -> Unit, onQuizStart: (String) -> Unit, collectionId: String, forceReload: Boolean = false, results: QuizResults? = null) {
    val context = LocalContext.current
    val locales = LocaleList.current

    val factory = CollectionViewModel.provideFactory(context, defaultHeaders, locales, collectionId)
    // viewModel returns the instance already held by the current ViewModelStoreOwner, so this
    // factory, with its collectionId and headers, is only used when that instance is first
    // created.
    val viewModel = viewModel<CollectionViewModel>(factory = factory)
    // Loads once per id; a reload on every recomposition could wipe a started quiz's id before it opened.
    LaunchedEffect(collectionId, forceReload) { viewModel.loadCollection(collectionId, forceReload) }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Surface(color = Color(0xFFF3EDE0)) {
        if (uiState.isLoadingCollection) {
            SpinnerOverlay()
        }
    }
    // Choosing a quiz calls the view model's startQuiz, while the separate lambda forwards a quiz
    // id to the caller's onQuizStart.
    CollectionScreen(onExit, onFailure, { quiz -> viewModel.startQuiz(quiz) }, { quiz -> onQuizStart(quiz) }, !forceReload, uiState, results)
}
