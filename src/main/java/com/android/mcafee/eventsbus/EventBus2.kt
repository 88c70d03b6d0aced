/*
 * Wraps an EventDispatcher as one shared bus for Event2. subscribe registers a listener for a
 * command, optionally held weakly, and publish hands each event to the dispatcher. The constructor
 * is private, so getInstance is the only way to reach the bus.
 */
package com.android.mcafee.eventsbus

import com.zenrivio.sdk.eventbus.EventDispatcher
import com.zenrivio.sdk.registry.ListRegistry

class EventBus2<T : Command> private constructor() {

    private val mDispatcher = EventDispatcher<T>()
    init {
        ListRegistry.getInstance()
    }

    companion object EventBusCompanion {
        private val sharedInstance = EventBus2<Event2>()

        @JvmStatic
        fun getInstance(): EventBus2<Event2> {
            return sharedInstance
        }
    }

    fun subscribe(command: Command, target: EventListener, weak: Boolean): EventSubscription {
        // The dispatcher takes the weak flag before the target, which is the reverse of this
        // method's own parameter order.
        return mDispatcher.subscribe(command, weak, target)
    }

    fun publish(event: T) {
        mDispatcher.dispatch(event)
    }
}
