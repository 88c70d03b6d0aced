/*
 * Holds the initialization state as LiveData, starting at APPLICATION_INIT_NOT_STARTED.
 */
package com.telteno.sdk.fssdk.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.interfaces.InitStatus

internal class InitStateStore : InitStatus {

    private val state = MutableLiveData<InitStatus.State>()

    init {
        // A direct set, which LiveData allows only on the main thread, so the store must be
        // constructed there.
        state.value = InitStatus.State.APPLICATION_INIT_NOT_STARTED
    }

    override fun update(enabled: InitStatus.State) {
        // postValue accepts any thread, but observers see the new state only later, on the main
        // thread.
        state.postValue(enabled)
    }

    override fun observeState(): LiveData<InitStatus.State> = state
}
