/*
 * Tracks whether browsing protection is on through a plain flag mirrored into LiveData. setEnabled
 * changes the flag at once and posts it to enabledState. An observer registered at construction
 * forwards each enabledState value into pendingState, which setPending may also overwrite
 * directly. readyState starts false and nothing here changes it.
 */
package com.telteno.ucf.browsing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telteno.ucf.interfaces.ProtectionState
import com.telteno.ucf.pedestal.interfaces.state.StateUpdate

/**
 * Active browsing protection state.
 */
internal class BrowsingProtectionState() : ProtectionState {
    /**
     * Current state of browsing protection.
     */
    @JvmField
    var enabledState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Follows every change of [enabledState] and can also be set directly.
     */
    @JvmField
    var pendingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    private var flag = false

    init {
        // observeForever must run on the main thread and delivers the initial false immediately,
        // so pendingState has to be declared above this block.
        enabledState.observeForever { setPending(it!!) }
    }

    @JvmField
    var readyState: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    override fun setEnabled(value: Boolean) {
        if (flag == value) {
            return
        }

        flag = value
        // postValue is asynchronous, so isEnabled returns the new value before LiveData observers
        // see it.
        enabledState.postValue(value)
    }

    override fun reset() {
        setEnabled(false)
    }

    override fun isEnabled() = flag

    override fun update(state: StateUpdate) {
        // No-op
    }

    override fun enabledData(): LiveData<Boolean> = enabledState

    override fun pendingData(): LiveData<Boolean> = pendingState

    override fun setPending(value: Boolean) { pendingState.postValue(value) }
}
