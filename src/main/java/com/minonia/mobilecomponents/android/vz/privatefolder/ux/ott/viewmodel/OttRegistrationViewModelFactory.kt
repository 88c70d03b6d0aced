/*
 * Builds OttRegistrationViewModel instances for a ViewModelProvider, handing on the four
 * dependencies this factory receives through injection. Each call to create returns a new view
 * model, whatever class is requested.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel

import javax.inject.Inject

class OttRegistrationViewModelFactory @Inject constructor(
    private val ottRegistrationModel: OttRegistrationModel,
    val log: Log,
    private val ottManageable: OttManageable,
    private val lockFolderAnalytics: LockFolderAnalytics
) : ViewModelProvider.Factory {

    /**
     * Callers must request OttRegistrationViewModel or one of its supertypes. The cast to T is
     * erased at run time, so a mismatch fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OttRegistrationViewModel(ottRegistrationModel, log, ottManageable, lockFolderAnalytics) as T
    }
}
