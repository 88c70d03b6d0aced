/*
 * Keeps field-update state in an AndroidViewModel: an observable validity flag starting false,
 * nullable form values, and observable current and previous views.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import java.util.HashMap

class UpdateFieldViewModel(application: Application) : AndroidViewModel(application){
    var updateValidity: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Stays null until a caller assigns a map.
     */
    var formValues: HashMap<String, Any>? = null

    var targetField: MutableLiveData<View> = MutableLiveData(null)

    var previousField: MutableLiveData<View> = MutableLiveData(null)
}
