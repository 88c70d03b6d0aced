package com.telteno.ucf.cleanup.state

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.listener.OnServiceConnectedListener

/** State of the personal-data cleanup feature: whether the user enabled it and whether it runs. */
interface CleanUpState {
    var enabled: Boolean
    val enabledLiveData: LiveData<Boolean>
    val statusLiveData: LiveData<Boolean>

    fun setServiceConnectedListener(value: OnServiceConnectedListener)

    fun onStateChanged(value: Boolean)

    fun reset()
}
