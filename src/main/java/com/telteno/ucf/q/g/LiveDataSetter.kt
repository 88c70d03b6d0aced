/*
 * Adapts a MediatorLiveData<Boolean> into a plain function that assigns each received value, null
 * included.
 */
package com.telteno.ucf.q.g

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit

// Specialized setter for Boolean LiveData
internal class LiveDataSetter(
    private val liveData: MediatorLiveData<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        liveData.value = enabled
    }
}
