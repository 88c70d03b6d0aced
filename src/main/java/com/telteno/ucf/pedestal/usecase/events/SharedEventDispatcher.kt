package com.telteno.ucf.pedestal.usecase.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands each dispatched event to the collectors of [events]; an event with no collector is dropped. */
class SharedEventDispatcher : EventDispatcher {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val events: SharedFlow<Any> = flow.asSharedFlow()

    override fun dispatch(event: Any) {
        flow.tryEmit(event)
    }
}
