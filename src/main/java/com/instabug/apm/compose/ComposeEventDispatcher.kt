/*
 * Fans Compose lifecycle events (composition, measure and layout, rendering, dispose) out to a
 * shared set of registered listeners. Each event method stamps an EventTimeMetricCapture on the
 * caller's thread and hands delivery to an executor taken from ComposeSpansServiceLocator.
 * Listeners therefore run off the calling thread but still receive the moment the event happened.
 * Listeners may be added or removed with += and -= at any time.
 */
package com.instabug.apm.compose

import com.instabug.apm.compose.compose_spans.ComposeSpansServiceLocator
import com.instabug.apm.model.EventTimeMetricCapture
import java.util.Collections

internal object ComposeEventDispatcher {

    /**
     * Backed by a HashSet, so registering the same listener twice keeps one entry and it is
     * notified once per event.
     */
    @JvmSynthetic
    internal val listeners = Collections.synchronizedSet(HashSet<ComposeEventListener>())

    /**
     * Lazy, so the service locator is first consulted on the first dispatched event, not when this
     * object loads.
     */
    private val executor by lazy {
        ComposeSpansServiceLocator
            .eventsDispatcherExecutor
    }

    // Captures the event time on the calling thread, then notifies every listener on the executor.
    private inline fun dispatchEvent(
        id: Int,
        screenName: String,
        crossinline event: ComposeEventListener.(
            id: Int,
            screenName: String,
            time: EventTimeMetricCapture
        ) -> Unit,
    ) {
        val time = EventTimeMetricCapture()

        executor.execute {
            // A synchronized set's iterator is not locked by itself; holding its monitor keeps a
            // concurrent add or remove from breaking the loop.
            synchronized(listeners) {
                listeners.forEach { it.event(id, screenName, time) }
            }
        }
    }

    operator fun plusAssign(listener: ComposeEventListener) {
        addListener(listener)
    }

    operator fun minusAssign(listener: ComposeEventListener) {
        removeListener(listener = listener)
    }

    fun addListener(listener: ComposeEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ComposeEventListener) {
        listeners.remove(listener)
    }

    fun onCompositionEnded(id: Int, screenName: String) =
        dispatchEvent(id, screenName, ComposeEventListener::onCompositionEnded)

    /**
     * Written out instead of using dispatchEvent because this callback takes the extra
     * showAsScreen argument.
     */
    fun onCompositionStarted(id: Int, screenName: String, showAsScreen: Boolean) {
        val time = EventTimeMetricCapture()

        executor.execute {
            synchronized(listeners) {
                listeners.forEach {
                    it.onCompositionStarted(
                        id,
                        screenName,
                        time,
                        showAsScreen,
                    )
                }
            }
        }
    }

    fun onDispose(id: Int, screenName: String) =
        dispatchEvent(id, screenName, ComposeEventListener::onDispose)

    fun onMeasuringAndLayoutEnded(id: Int, screenName: String) =
        dispatchEvent(id, screenName, ComposeEventListener::onMeasuringAndLayoutEnded)

    fun onMeasuringAndLayoutStarted(id: Int, screenName: String) =
        dispatchEvent(id, screenName, ComposeEventListener::onMeasuringAndLayoutStarted)

    fun onRenderingEnded(id: Int, screenName: String) =
        dispatchEvent(id, screenName, ComposeEventListener::onRenderingEnded)

    fun onRenderingStarted(id: Int, screenName: String) =
        dispatchEvent(id, screenName, ComposeEventListener::onRenderingStarted)
}
