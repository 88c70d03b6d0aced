/*
 * Tracks a disable-requested flag and mirrors it through LiveData: setDisableRequested posts the
 * flag to enabledData, and the forever-observer copies each delivered value into valuesData
 * through postValues.
 */
package com.telteno.ucf.l.d

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.pedestal.interfaces.callback.EnabledCallback
import com.telteno.ucf.permissions.state.ServiceStateController

class FsAccessibilityService : ServiceStateController {

    companion object {
    }

    private var disableRequested = false
    var enabledData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    var valuesData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    var adminData: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    // Every change of the enabled state is forwarded to the values live data.
    init {
        enabledData.observeForever {
            postValues(it)
        }
    }

    override fun getValuesLiveData(): LiveData<Boolean> {
        return valuesData
    }

    override fun getEnabledLiveData(): LiveData<Boolean> {
        return enabledData
    }

    override fun setDisableRequested(isRequested: Boolean) {
        // Skipping unchanged values avoids redundant posts; on a fresh instance, reset() and
        // setDisableRequested(false) do nothing.
        if (disableRequested == isRequested)
        {
            return
        }

        disableRequested = isRequested
        // postValue delivers on the main thread later, so isDisableRequested() changes at once but
        // observers see the value afterwards, and several quick posts may collapse into the last
        // one.
        enabledData.postValue(disableRequested)
    }

    override fun onEnabled(callback: EnabledCallback) {
    }

    override fun isDisableRequested():Boolean {
        return disableRequested
    }

    override fun reset() {
        setDisableRequested(false)
    }

    override fun postValues(isEnabled: Boolean) {
        valuesData.postValue(isEnabled)
    }
}
