package com.telteno.ucf.feature.protection

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets each collected value on the given [MutableLiveData].
 */

internal class LiveDataCollector<T>(private val liveData: MutableLiveData<Boolean>) :
    FlowCollector<Boolean> {
    /**
     * Setting value requires the main thread, so the collecting coroutine must run there.
     */
    override suspend fun emit(value: Boolean) {
        liveData.value = value
    }
}
