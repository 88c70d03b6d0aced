/*
 * Creates AndroidX ViewModels from a map of injected providers keyed by ViewModel class. create
 * looks up the requested class and asks its provider for an instance. activityViewModel, called
 * from a composable, scopes the ViewModel to the hosting FragmentActivity and uses this factory.
 */
package com.minonia.mobilecomponents.android.common.ux.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModels: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    inline fun <reified T : ViewModel> activityViewModel(): T {
        // Throws ClassCastException when the composition's context is not itself a
        // FragmentActivity.
        val activity = (LocalContext.current as FragmentActivity)
        val extras = activity.defaultViewModelCreationExtras
        return viewModel<T>(
            viewModelStoreOwner = activity,
            factory = this,
            extras = extras
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModels[modelClass]?.get() as T
    }
}
