/*
 * Fans reachability updates out to registered observers, each wrapped in its own
 * ReachabilityObservingDispatcher, which holds that observer's state. register adds a dispatcher
 * only for an observer not yet present, and unregister removes the matching dispatcher.
 * notifyChange starts one main-context coroutine per dispatcher. All three lock on the publisher
 * instance, and the copy-on-write list lets the lookups iterate over a stable snapshot.
 */
package com.minonia.android.networkmanager.reachability.utils

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.ReachabilityObserving

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class ReachabilityEventPublisher
@Inject
constructor(contextProvider: CoroutineContextProvider) {

    private val dispatchers: CopyOnWriteArrayList<ReachabilityObservingDispatcher> =
        CopyOnWriteArrayList()

    private val mainScope: CoroutineScope by lazy {
        // SupervisorJob keeps one failing observer coroutine from cancelling the scope and
        // blocking later notifications.
        CoroutineScope(contextProvider.main + SupervisorJob())
    }

    private fun containsObserver(observer: ReachabilityObserving): Boolean =
        dispatchers.any { it.observer == observer }

    private fun getObserverDispatcher(
        observer: ReachabilityObserving
    ): ReachabilityObservingDispatcher? = dispatchers.firstOrNull { it.observer == observer }

    internal fun notifyChange(reachability: Reachability) {
        synchronized(this) {
            dispatchers.forEach {
                // notifyChange returns before any observer runs; each coroutine delivers later on
                // the main context.
                mainScope.launch {
                    it.notifyChange(reachability)
                }
            }
        }
    }

    internal fun register(observer: ReachabilityObserving) {
        synchronized(this) {
            if (!containsObserver(observer)) {
                dispatchers.add(ReachabilityObservingDispatcher(observer))
            }
        }
    }

    internal fun unregister(observer: ReachabilityObserving): Boolean? {
        synchronized(this) {
            // Returns null for an unknown observer, otherwise the result of removing its
            // dispatcher.
            return getObserverDispatcher(observer)?.let { dispatchers.remove(it) }
        }
    }
}
