package com.android.mcafee.eventsbus

/**
 * Receives the events it subscribed to; [notifyEventReceived] is told of every command first and
 * hands events to [onHandle] unless overridden.
 */
interface Subscriber {
    fun onHandle(event: Event)

    fun notifyEventReceived(command: Command) {
        if (command is Event) onHandle(command)
    }
}
