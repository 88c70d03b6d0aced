/*
 * Builds ViewModels for ViewModelProvider from a Dagger multibound map of class to provider, so
 * ViewModels can use constructor injection.
 */
package com.android.mcafee.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(private val viewModels: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var viewModel = viewModels[modelClass]

        if (viewModel == null) {
            // search by assignable types
            viewModel = viewModels.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value
            if (viewModel == null) throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // Any failure while the provider builds the ViewModel is rethrown wrapped in a
            // RuntimeException.
            return viewModel.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

}
