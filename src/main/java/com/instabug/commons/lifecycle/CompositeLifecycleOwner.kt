package com.instabug.commons.lifecycle

import java.util.concurrent.ScheduledExecutorService

/**
 * Keeps track of the registered [CompositeLifecycleObserver]s.
 *
 * @param notificationExecutor The executor for posting lifecycle changes callbacks
 */
internal class CompositeLifecycleOwner(
    private val notificationExecutor: ScheduledExecutorService
) {
    /**
     * A set, so registering the same observer twice keeps one entry and one unregister removes it.
     * Not synchronized, so callers must not register from several threads at once.
     */
    private val observers: MutableSet<CompositeLifecycleObserver> = mutableSetOf()

    /**
     * Registers an observer to receive lifecycle events.
     *
     * @param observer The observer to register
     */
    fun register(observer: CompositeLifecycleObserver) {
        observers.add(observer)
    }

    /**
     * Unregisters an observer from receiving lifecycle events.
     *
     * @param observer The observer to unregister
     */
    fun unregister(observer: CompositeLifecycleObserver) {
        observers.remove(observer)
    }

    /**
     * Empty companion kept so extensions can be declared on CompositeLifecycleOwner.Companion.
     */
    companion object

    /**
     * Observer interface for receiving lifecycle events.
     */
    interface CompositeLifecycleObserver
}
