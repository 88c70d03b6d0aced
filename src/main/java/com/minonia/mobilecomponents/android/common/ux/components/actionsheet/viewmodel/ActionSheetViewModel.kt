package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities.ActionSheetGroupCapability
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model.ActionSheetModel

/**
 * This is an [ActionSheetViewModel] class that accept model on constructor
 * and forward state to view
 *
 * @param actionSheetModel The [ActionSheetModel]
 */
class ActionSheetViewModel constructor(
    private val actionSheetModel: ActionSheetModel,
) : ViewModel() {

    /**
     * Compose state, so views reading it recompose whenever it changes; it starts closed until
     * something sets it to true.
     */
    var openBottomSheet: Boolean by mutableStateOf(false)

    /**
     * Returns group capabilities from model
     */
    fun groupCapabilities() = actionSheetModel.groupCapabilities()

    /**
     * Returns item capabilities provided group section from model
     * @param group of [ActionSheetGroupCapability]
     */
    fun groupItemCapabilities(group: ActionSheetGroupCapability) =
        actionSheetModel.groupItems(group)
}
