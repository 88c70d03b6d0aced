/*
 * Reposts events from the source bus, dropping any event equal to the last one posted; null events
 * are never posted.
 */
package com.instabug.library.core.eventbus.instabugeventbus.operators

import com.instabug.library.core.eventbus.instabugeventbus.AbstractOperatorEventBus
import com.instabug.library.core.eventbus.instabugeventbus.InstabugEventBus

class Distinct<T>(source: InstabugEventBus<T>) : AbstractOperatorEventBus<T, T>(source) {

    private var lastEvent: T? = null

    override fun handleEvent(event: T?) {
        // Equality uses ==, so events A, A, B, A post A, B, A; a null event skips the let and
        // leaves lastEvent unchanged.
        event.takeIf { it != lastEvent }?.let {
            lastEvent = it
            post(it)
        }
    }
}
