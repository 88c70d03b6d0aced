package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model.ActionSheetModel

/**
 * Class implementing a [ViewModelProvider.Factory]
 * to provide [ViewModel] with [ActionSheetModel]
 */
class ActionSheetViewModelFactory(private val model: ActionSheetModel) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given [Class] from the [model]
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds an ActionSheetViewModel whatever modelClass asks for, so the cast only
        // holds when this factory is used for that type.
        return ActionSheetViewModel(model) as T
    }
}
