package com.telteno.ucf.pedestal.telemetry.tracking

import com.telteno.ucf.pedestal.telemetry.tracking.model.Event
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration

/**
 * Where events are posted from anywhere in the SDK ([EventDispatcher.post]); each posted event, with
 * its time limit, is handed to every handler added to the sink.
 */
class EventSink {

    private val handlers = CopyOnWriteArrayList<EventHandler>()

    fun add(handler: EventHandler) {
        handlers.addIfAbsent(handler)
    }

    fun remove(handler: EventHandler) {
        handlers.remove(handler)
    }

    fun onEvent(event: Event, timeout: Duration) {
        handlers.forEach { it.onEvent(event, timeout) }
    }
}
