package com.pelvatix.neon.ui.selfassessment

import android.content.Context
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Route composable to host the Self Assessment UI inside your Compose NavGraph.
 * This composable resolves the [SelfAssessmentViewModel] itself via [LocalViewModelStoreOwner].
 *
 * @param onExit Callback when the self-assessment process is exited.
 * @param onCompleted Callback passed to the results screen.
 * @param context Context passed along when an answer is selected.
 * @param selfAssessmentStrengthLabels Strength labels passed to the results screen.
 */
@Composable
fun SelfAssessmentRoute(
    onExit: () -> Unit,
    onCompleted: () -> Unit,
    cacheEnabled: Boolean,
    headers: (() -> HashMap<String, String>)?,
    context: Context,
    selfAssessmentStrengthLabels: SelfAssessmentStrengthLabels
) {
    // The factory is rebuilt every recomposition, but viewModel() only uses it on first creation,
    // so later locale or cache changes never reach an existing view model.
    val factory = SelfAssessmentViewModel.provideFactory(headers, LocaleList.current, cacheEnabled)

    // Fails fast when hosted outside an activity, fragment or nav entry, since no store exists to
    // scope the view model.
    val owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // Passing the owner's default creation extras lets the custom factory see SavedStateHandle and
    // application extras; owners without defaults get empty extras.
    val vm: SelfAssessmentViewModel = viewModel(SelfAssessmentViewModel::class, owner, null, factory, extras)
    val ui by vm.uiState.collectAsStateWithLifecycle()
    // All three screens are composed unconditionally with the same state; each must render nothing
    // when the state is not its own phase.
    Surface() {
        val state = ui
        InitialLoadingScreen(
            state = state,
            onRetry = { vm.retryLoadQuestionnaire() },
            onExit = onExit
        )
        QuestionnaireScreen(
            { qid: String, index: Int -> vm.selectAnswer(qid, index, context) },
            { vm.nextQuestion() },
            { vm.retry() },
            onExit,
            ui
        )
        ResultsScreen(
            onCompleted,
            { vm.startRetake() },
            ui,
            selfAssessmentStrengthLabels = selfAssessmentStrengthLabels
        )
    }
}
