/*
 * Relays app state events from the app state event bus to registered listeners, and each listener
 * gets the new event paired with the previous one. start subscribes to the bus once. From then on
 * each event goes to dispatchAndUpdateCurrentState, which notifies listeners on the executor and
 * only afterwards records the event as currentAppStateEvent. Listeners are held weakly, so ones no
 * longer referenced elsewhere drop out of the set.
 */
package com.instabug.apm.appStateDispacher

import com.instabug.library.core.eventbus.AppStateEvent
import com.instabug.library.core.eventbus.AppStateEventBus
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.core.eventbus.instabugeventbus.operators.distinctBy
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

internal class AppStateEventDispatcher(
    private val executor: Executor
) {
    // Only passes on events whose class differs from the previous one
    private val appStateEventBus =
        AppStateEventBus.distinctBy { it?.javaClass?.kotlin }

    // Disposable that holds the current subscription
    private var appStateEventDisposable: IBGDisposable? = null

    // Set of listeners that are to be notified about CombinedAppStateEvents, held weakly
    private val listeners: MutableSet<AppStateEventListener> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<AppStateEventListener, Boolean>()))

    // Provides thread safety to [dispatchAndUpdateCurrentState] when accessing [currentAppStateEvent]
    @get:Synchronized
    @set:Synchronized
    var currentAppStateEvent: AppStateEvent? = null
        private set


    /**
     * Delivery and the state update both run inside the executor task, so the previous event a
     * listener sees is whatever currentAppStateEvent holds when the task runs.
     */
    private fun dispatchAndUpdateCurrentState(newAppStateEvent: AppStateEvent?) {
        executor.execute {
            // Iterating a Collections.synchronizedSet needs its lock held by hand, so concurrent
            // add or remove calls wait until every listener has been called.
            synchronized(listeners) {
                listeners.forEach {
                    val combinedAppStateEvents = CombinedAppStateEvents(
                        currentAppStateEvent = newAppStateEvent,
                        previousAppStateEvent = currentAppStateEvent
                    )
                    it.invoke(combinedAppStateEvents)
                }
            }
            // This update comes only after the loop so every listener in one pass sees the same
            // previous event; moving it before the loop would make previous equal the new event.
            currentAppStateEvent = newAppStateEvent
        }
    }


    fun addListener(listener: AppStateEventListener){
        listeners.add(listener)
    }

    fun removeListener(listener: AppStateEventListener){
        listeners.remove(listener)
    }

    fun start() {
        // The null check makes repeated start calls keep the single existing subscription.
        if (appStateEventDisposable == null){
            appStateEventDisposable = appStateEventBus.subscribe { newAppStateEvent -> dispatchAndUpdateCurrentState(newAppStateEvent) }
        }
    }

    operator fun plusAssign(listener: AppStateEventListener) {
        addListener(listener)
    }

    operator fun minusAssign(listener: AppStateEventListener) {
        removeListener(listener)
    }
}
