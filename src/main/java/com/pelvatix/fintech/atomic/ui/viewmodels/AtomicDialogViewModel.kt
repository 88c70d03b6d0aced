/*
 * Holds the latest alert action model in a SingleLiveEvent that observers watch;
 * setAlertActionModel replaces its value.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.cybemex.hss.myverizon.atomic.models.AlertActionModel

class AtomicDialogViewModel : ViewModel() {
    val TAG = "AtomicDialogViewModel"
    val alertActionModel = SingleLiveEvent<AlertActionModel>()

    fun setAlertActionModel(model: AlertActionModel) {
        alertActionModel.value = model
    }
}
