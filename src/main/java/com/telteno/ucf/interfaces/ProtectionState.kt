package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.state.StateUpdate

/** State of a protection: whether it is on, and the pending value that follows it. */
interface ProtectionState {
    fun setEnabled(value: Boolean)

    fun isEnabled(): Boolean

    fun reset()

    fun update(state: StateUpdate)

    fun enabledData(): LiveData<Boolean>

    fun pendingData(): LiveData<Boolean>

    fun setPending(value: Boolean)
}
