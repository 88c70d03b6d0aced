/*
 * Shows an action sheet as a viewable capability. ContentView gets an ActionSheetViewModel from
 * the current ViewModelStoreOwner through a factory built from the model, and keeps it in a field.
 * It then renders DisplayActionSheet, with bottom padding chosen by screen orientation.
 * showActionSheet and hideActionSheet set openBottomSheet on that stored view model. They have no
 * effect until ContentView has been composed with a store owner present.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model.ActionSheetModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.view.ActionSheetCallBack
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.view.DisplayActionSheet
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.viewmodel.ActionSheetViewModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.viewmodel.ActionSheetViewModelFactory
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * class [ActionSheetViewCapability] to display content of ActionSheet
 *
 */
public class ActionSheetViewCapability(
    actionSheetModel: ActionSheetModel,
    private val actionSheetCallBack: ActionSheetCallBack,
) : ViewableCapability {

    /**
     * Built once for each instance, so any view model the store owner creates is backed by the
     * model passed to the constructor.
     */
    internal val viewModelFactory = ActionSheetViewModelFactory(actionSheetModel)

    internal var actionSheetBottomPadding by mutableIntStateOf(0)

    /**
     * Stays null until ContentView runs with a non-null store owner; while it is null,
     * showActionSheet and hideActionSheet do nothing.
     */
    var actionSheetViewModel: ActionSheetViewModel? = null

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        (LocalViewModelStoreOwner.current)?.let { viewModelStoreOwner ->
            val creationExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            val factory = viewModelFactory

            // viewModel returns the instance the store owner already holds for this type and only
            // calls the factory when none exists, so recompositions reuse one view model and its
            // open state.
            actionSheetViewModel = viewModel<ActionSheetViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = factory,
                extras = creationExtras,
            )
        }

        val configuration = LocalConfiguration.current
        val context = LocalContext.current

        actionSheetViewModel?.let { viewModel ->
            val groupCapabilities = viewModel.groupCapabilities()

            // Landscape uses a fixed padding from an integer resource; every other orientation
            // uses the system navigation bar height in pixels.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DisplayActionSheet(
                    actionSheetViewModel = viewModel,
                    actionSheetBottomPadding = integerResource(id = R.integer.commonux_actionSheet_landscape_padding),
                    groupCapabilities = groupCapabilities,
                    actionSheetCallBack = actionSheetCallBack,
                )
            } else {
                DisplayActionSheet(
                    actionSheetViewModel = viewModel,
                    actionSheetBottomPadding = getNavigationBarHeight(context = context),
                    groupCapabilities = groupCapabilities,
                    actionSheetCallBack = actionSheetCallBack,
                )
            }
        }
    }

    /**
     * Looks up the platform dimen "navigation_bar_height" by name and returns its size in pixels,
     * rounded by getDimensionPixelSize; for example, 48dp at density 2.0 gives 96.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    public fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId: Int =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no resource matches, so the height falls back to 0 instead
        // of throwing on a missing id.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * close the ActionSheet
     */
    public fun hideActionSheet() {
        // With a null view model, run is skipped and the call is a no-op.
        actionSheetViewModel?.run {
            openBottomSheet = false
        }
    }

    /**
     * show the ActionSheet
     */
    public fun showActionSheet() {
        // Same null rule as hideActionSheet; setting the flag to true is what the view model
        // exposes to open the sheet.
        actionSheetViewModel?.run {
            openBottomSheet = true
        }
    }
}
