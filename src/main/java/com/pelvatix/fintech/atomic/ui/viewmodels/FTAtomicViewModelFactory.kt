/*
 * Creates the library's view models for ViewModelProvider, passing the Application to each one
 * except AtomicDialogViewModel, which takes no arguments. Each branch tests
 * modelClass.isAssignableFrom, so a request for a supertype of a listed class, such as ViewModel
 * itself, matches the first branch and gets an ApiViewModel.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
/**
 * this class is used to construct the different types of viewModels used within the Atomic Library.
 *
 */
class FTAtomicViewModelFactory(val app: Application) :
	ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		when {
			modelClass.isAssignableFrom(ApiViewModel::class.java) -> {
				return ApiViewModel(app) as T
			}
			modelClass.isAssignableFrom(AtomicDialogViewModel::class.java) -> {
				return AtomicDialogViewModel() as T
			}
            modelClass.isAssignableFrom(TabViewModel::class.java) -> {
                return TabViewModel(app) as T
            }
            modelClass.isAssignableFrom(TemplateViewModel::class.java) -> {
                return TemplateViewModel(app) as T
            }
			modelClass.isAssignableFrom(SearchViewModel::class.java) -> {
				return SearchViewModel(app) as T
			}
			modelClass.isAssignableFrom(CalculatorMoleculeViewModel::class.java) -> {
				return CalculatorMoleculeViewModel(app) as T
			}
			else -> {
				// Any class that no branch matches is rejected here instead of being built by
				// reflection.
				throw IllegalArgumentException("Unable to construct viewmodel")
			}
		}
	}
}
