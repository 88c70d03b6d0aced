package com.telteno.ucf.e.e

import androidx.lifecycle.MediatorLiveData

/**
 * Forwards the protection running state of [owner] to [target].
 * */
class ScanStateForwarder(private val owner: AvManager, private val target: MediatorLiveData<Boolean>) :
    (Boolean?) -> Unit {

    override fun invoke(ignored: Boolean?) {
        // The incoming value is ignored; the current stored value is posted instead.
        owner.protectionRunning.value
        target.postValue(owner.protectionRunning.value)
    }
}
