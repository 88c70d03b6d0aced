/*
 * Shows the action sheet as a composable capability. It gets an ActionSheetViewModel through the
 * injected factory, scoped to the hosting FragmentActivity, and passes it to ActionSheetView. It
 * also keeps the current orientation in remembered state that is fed from the configuration, so a
 * change of orientation writes new state and triggers recomposition.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.view.ActionSheetView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named

public class ActionSheetCapability @Inject constructor(
    @Named("view_model_factory") var viewModelFactory: ViewModelProvider.Factory
) : ViewableCapability {

    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    override fun ContentView() {
        // The cast throws ClassCastException if the composition's context is not a
        // FragmentActivity; the activity is needed as the view model store owner.
        val activity = LocalContext.current as FragmentActivity
        // Starts at portrait until the effect below writes the real orientation on its first
        // collection.
        val orientationState = remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
        val configuration = LocalConfiguration.current

        // Track the device orientation so the sheet recomposes when it changes
        LaunchedEffect(configuration) {
            snapshotFlow { configuration.orientation }
                .collect { orientationState.intValue = it }
        }

        // Scoping to the activity keeps one instance across recompositions and configuration
        // changes, shared with other lookups that use this activity as owner.
        val viewModel: ActionSheetViewModel = viewModel(
            viewModelStoreOwner = activity,
            factory = viewModelFactory,
            extras = activity.defaultViewModelCreationExtras
        )
        // Reading intValue here subscribes this composable to orientation updates.
        if (orientationState.intValue == Configuration.ORIENTATION_PORTRAIT) {
            ActionSheetView(viewModel)
        } else {
            ActionSheetView(viewModel)
        }
    }
}
