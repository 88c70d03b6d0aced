package com.telteno.ucf.breaches.presentation

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Sends payloads over the registered channels to the listeners of each channel. */
class ChannelRequester {
    private val last = ConcurrentHashMap<RegisteredChannels.Channel, Any>()
    private val listeners = ConcurrentHashMap<RegisteredChannels.Channel, CopyOnWriteArrayList<(Any) -> Unit>>()

    fun <T : Any> request(channel: RegisteredChannels.Channel, payload: T, type: Class<T>) {
        last[channel] = type.cast(payload)!!
        listeners[channel]?.forEach { it(payload) }
    }

    /** The last payload sent over [channel], if it is a [type]. */
    fun <T : Any> last(channel: RegisteredChannels.Channel, type: Class<T>): T? = last[channel]?.let { if (type.isInstance(it)) type.cast(it) else null }

    fun listen(channel: RegisteredChannels.Channel, listener: (Any) -> Unit) {
        listeners.getOrPut(channel) { CopyOnWriteArrayList() } += listener
    }
}
