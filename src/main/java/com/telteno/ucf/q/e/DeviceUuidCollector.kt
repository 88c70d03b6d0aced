package com.telteno.ucf.q.e

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Maps each Boolean from the repository to a state; repeated values leave the StateFlow unchanged
 * because equal states are not re-emitted.
 */
internal class DeviceUuidCollector(private val values: MutableStateFlow<DeviceUuidState>) :
    FlowCollector<Boolean> {

    // true switches the state to Requested, false back to Idle
    override suspend fun emit(value: Boolean) {
        values.value = if (value) DeviceUuidState.Requested else DeviceUuidState.Idle
    }
}
