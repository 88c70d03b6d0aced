package com.telteno.ucf.pedestal.core.status

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The SDK-wide channel for service status events: services [publish] their status changes and
 * observers collect [events]. The latest event is replayed to new collectors.
 */
object ServiceStatus {
    private val flow = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<Any> = flow.asSharedFlow()

    fun publish(event: Any) {
        flow.tryEmit(event)
    }
}
