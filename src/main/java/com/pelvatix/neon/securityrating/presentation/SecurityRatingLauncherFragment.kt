/*
 * Shows the security rating screen in a Compose view inside the atomic fragment framework. It
 * pairs a fragment-scoped rating view model, built from the activity's shared string constants,
 * with an activity-scoped card view model. onCreate loads the feature's Koin module, and
 * updateToolbar, updateTopSteps and refresh each ask the rating view model to refresh. A mutable
 * state for the selected category id is shared with the composable: setSelectedCategoryId writes
 * it, the screen reads it, and any category selection clears it. Back presses go to the injected
 * callback if one was set, otherwise to default navigation.
 */
package com.pelvatix.neon.securityrating.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.OpenLocalTemplateActionCommand
import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.neon.securityrating.di.securityRatingModule
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingScreen

class SecurityRatingLauncherFragment : AtomicMainFragment() {
    companion object {
        fun newInstance(): SecurityRatingLauncherFragment =
            SecurityRatingLauncherFragment().apply {
                arguments = Bundle()
            }

        /**
         * Same as the no-argument factory, but also stores a back callback that then replaces the
         * default back navigation.
         */
        fun newInstance(onBackClicked: () -> Unit): SecurityRatingLauncherFragment =
            SecurityRatingLauncherFragment().apply {
                arguments = Bundle()
                setOnBackClickedCallback(onBackClicked)
            }
    }

    // The view model receives the string constants of the shared feature view model
    private val securityRatingViewModel: SecurityRatingViewModel by viewModel {
        // NeonFeatureViewModel comes from the activity's store, so it is the instance shared
        // across that activity; this lambda runs when securityRatingViewModel is first resolved.
        parametersOf(ViewModelProvider(requireActivity()).get(NeonFeatureViewModel::class.java).stringConstantsMap)
    }
    private var onBackClickedCallback: (() -> Unit)? = null

    override fun getInstabugName(): String {
        return "com.pelvatix.neon.securityrating.presentation.SecurityRatingLauncherFragment"
    }

    override fun getLayout(): Int {
        // No layout resource is used; the view is built as a ComposeView in onCreateView.
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module must be loaded before the lazy view model delegate is first read, which
        // happens later in updateToolbar or onCreateView.
        loadKoinModules(securityRatingModule)
        (this.activity as? NeonMainActivity)?.applyCustomStyleToToolbar(null)
    }

    override fun updateBottomTabBarVisibility() {
        // No op
    }

    override fun updateFAB() {
        // No op
    }

    /**
     * Requires a NeonMainActivity host, because these hard casts throw otherwise, unlike the safe
     * cast in onCreate.
     */
    override fun updateToolbar() {
        (this.activity as NeonMainActivity).updateTopSteps(FTProgressStepsMoleculeModel())
        (this.activity as NeonMainActivity).updateBottomTabBarVisibility(false)
        (this.activity as NeonMainActivity).hideNavbar()
        (this.activity as NeonMainActivity).hideFAB()
        (this.activity as NeonMainActivity).hideMainSpinner()
        securityRatingViewModel.refreshSecurityRating()
    }

    fun setOnBackClickedCallback(callback: () -> Unit) {
        onBackClickedCallback = callback
    }

    /**
     * Kept on the fragment, so it outlives recompositions; null means no category is preselected.
     */
    private var selectedCategoryIdState = mutableStateOf<String?>(null)

    fun setSelectedCategoryId(categoryId: String) {
        selectedCategoryIdState.value = categoryId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity through its shared factory, so the card view model is shared with
        // other screens of that activity.
        val cardViewModel = ViewModelProvider(this.activity as NeonMainActivity, NeonMainActivity.neonViewModelFactory)
            .get(SecurityRatingCardViewModel::class.java)

        return ComposeView(requireContext()).apply {
            setContent {
                // The back lambda reads onBackClickedCallback at click time, so a callback set
                // after the view was created still takes effect. onCategorySelected ignores the id
                // it receives and only clears the preselection, so it applies once.
                SecurityRatingFragmentContent(
                    securityRatingViewModel,
                    cardViewModel,
                    onBackClicked = {
                        val callback = onBackClickedCallback
                        if (callback != null) callback() else handleDefaultBackNavigation()
                    },
                    selectedCategoryIdState = selectedCategoryIdState,
                    onCategorySelected = { selectedCategoryIdState.value = null } // Clear the selected category
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Records securityRatingFlow as false in the global data of OpenLocalTemplateActionCommand
        // when the fragment is destroyed.
        OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("securityRatingFlow" to false))
    }

    private fun handleDefaultBackNavigation() {
        val fragmentManager = parentFragmentManager
        // With back stack entries, one is popped; with zero entries, the host activity is finished
        // instead.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    override fun updateTopSteps() {
        securityRatingViewModel.refreshSecurityRating()
    }

    fun refresh() {
        securityRatingViewModel.refreshSecurityRating()
    }
}

@Composable
private fun SecurityRatingFragmentContent(
    viewModel: SecurityRatingViewModel,
    securityRatingCardViewModel: SecurityRatingCardViewModel,
    onBackClicked: () -> Unit,
    selectedCategoryIdState: State<String?>,
    onCategorySelected: (String) -> Unit
) {
    // Collecting as state makes the content recompose whenever the view model emits a new uiState.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Reflect the loading state on the host activity's main spinner.
    LaunchedEffect(uiState.isLoading) {
        // Keyed on isLoading, so the effect reruns only when the flag flips; a context that is not
        // a NeonMainActivity leaves the spinner untouched.
        if (context is NeonMainActivity) {
            if (uiState.isLoading) context.showMainSpinner() else context.hideMainSpinner()
        }
    }

    VDSTheme(VDSSurface.Light) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // The state value is read during composition, so a later setSelectedCategoryId call
            // recomposes the screen with the new id.
            SecurityRatingScreen(
                onBackClicked = onBackClicked,
                viewModel = viewModel,
                securityRatingCardViewModel = securityRatingCardViewModel,
                selectedCategoryId = selectedCategoryIdState.value,
                onCategorySelected = onCategorySelected
            )
        }
    }
}
