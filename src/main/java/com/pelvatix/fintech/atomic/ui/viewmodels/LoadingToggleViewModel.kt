/*
 * Tracks an FTToggleState per field key in one HashMap exposed as LiveData. Both public methods
 * post their work to the main looper, so callers may be on any thread and updates apply in posting
 * order. The same map instance is mutated and then re-set as the value.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LoadingToggleViewModel(application: Application) : AndroidViewModel(application) {

    private val _toggleMap =
        MutableLiveData<HashMap<String, FTToggleState>>(HashMap<String, FTToggleState>())
    val toggleMap: LiveData<HashMap<String, FTToggleState>> = _toggleMap


    fun notifyToggleChange(fieldKey: String, ftToggleState: FTToggleState) {
        Handler(Looper.getMainLooper()).post { notifyToggleChangeAction(fieldKey, ftToggleState) }
    }

    fun unRegisterFTToggle(fieldKey: String) {
        Handler(Looper.getMainLooper()).post { unRegisterFTToggleAction(fieldKey) }
    }

    // Republishes the map only when the stored state for the key actually changed
    private fun notifyToggleChangeAction(fieldKey: String, ftToggleState: FTToggleState) {
        val currentMap = _toggleMap.value
        val oldVal = currentMap?.put(fieldKey, ftToggleState)
        // Compared by identity, so an equal but newly created state object still republishes.
        if (((oldVal == null) || !(oldVal === ftToggleState)) && (currentMap != null))
            _toggleMap.value = currentMap
    }

    private fun unRegisterFTToggleAction(fieldKey: String) {
        val currentMap = _toggleMap.value
        // Removal alone does not republish.
        currentMap?.remove(fieldKey)
    }

}
