/*
 * Hosts the action sheet as a Viewable: LaunchContentView delegates to LaunchAddContent.
 * LaunchAddContent gets an ActionSheetMenuViewModel from the injected factory, installs the item
 * and top-bar composables on it, then renders ActionSheetMenuView with that view model. The slots
 * are reassigned on every recomposition, before the view is drawn.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu

import android.annotation.SuppressLint
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ui.composables.ActionSheetItemComposable
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ui.composables.ActionSheetMenuView
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ui.composables.ActionSheetTopBarComposable
import com.minonia.mobilecomponents.android.common.ux.view.Viewable
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Named

@ExperimentalMaterialApi
class ActionSheetViewableCapability @Inject constructor(

        @Named("view_model_factory")
        var viewModelFactory: ViewModelProvider.Factory

) : Viewable {

    @SuppressLint("ComposableNaming")
    @ExcludeNotGeneratedFromCodeCoverage
    @ExperimentalMaterialApi
    @Composable
    fun LaunchAddContent() {
        // The view model is scoped to the current ViewModelStoreOwner with a null key, so
        // recompositions under the same owner reuse one instance. checkNotNull throws
        // IllegalStateException with the message below when no owner is present.
        val viewModel: ActionSheetMenuViewModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
                key = null,
                factory = viewModelFactory,
                extras = if (LocalViewModelStoreOwner.current is HasDefaultViewModelProviderFactory) {
                    (LocalViewModelStoreOwner.current as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                },
        )
        // Both slots are set before ActionSheetMenuView runs, so the view draws with these
        // composables.
        viewModel.actionSheetItemView = { data, position ->
            ActionSheetItemComposable(data, position)
        }
        viewModel.actionSheetMenuView = { data, isCancelButton ->
            ActionSheetTopBarComposable(data, isCancelButton)
        }

        ActionSheetMenuView(viewModel)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @SuppressLint("ComposableNaming")
    @Composable
    override fun LaunchContentView() {
        LaunchAddContent()
    }
}
