package com.minonia.mobilecomponents.android.common.ux.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Returns an Activity-scoped ViewModel associated with the current context.
 *
 * This helper remembers the activity [ViewModelStoreOwner] for the recomposition
 * lifecycle and then resolves the ViewModel via [viewModel].
 *
 * @param VM the ViewModel type.
 * @param key optional key to distinguish multiple ViewModels of the same type.
 * @param factory optional [ViewModelProvider.Factory] for custom dependency injection.
 * @return an activity-scoped ViewModel instance.
 */
@Composable
inline fun <reified VM : ViewModel> activityViewModel(
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
): VM {
    val context = LocalContext.current
    // This cast throws if the composition context is not a ViewModelStoreOwner, for example a
    // wrapped context. remember(context) repeats the cast only when the context changes.
    val activity = remember(context) { context as ViewModelStoreOwner }
    return viewModel(
        viewModelStoreOwner = activity,
        key = key,
        factory = factory,
        extras = CreationExtras.Empty,
    )
}
