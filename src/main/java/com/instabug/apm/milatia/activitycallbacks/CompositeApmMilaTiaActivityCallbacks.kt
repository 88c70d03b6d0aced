/*
 * Forwards each Activity lifecycle event it receives to every registered
 * APMMilaTiaActivityCallbacks, passing the arguments through unchanged. Listeners join and leave
 * through add and remove, and the set holds them only weakly, so a listener that is garbage
 * collected drops out on its own. Each dispatch method locks the set for its whole loop, so
 * registration from another thread waits until the current event has reached every listener.
 * Listeners are visited in no defined order, not in registration order.
 */
package com.instabug.apm.milatia.activitycallbacks

import android.app.Activity
import android.os.Bundle
import com.instabug.apm.model.EventTimeMetricCapture
import java.util.Collections
import java.util.WeakHashMap

internal class CompositeApmMilaTiaActivityCallbacks : APMMilaTiaActivityCallbacks {

    // Weakly held so registered callbacks don't outlive their owners
    private val callbacks = Collections.synchronizedSet(
        Collections.newSetFromMap(
            WeakHashMap<APMMilaTiaActivityCallbacks, Boolean>()
        )
    )

    /**
     * Returns true only when the callback was not already present; membership follows the
     * callback's equals and hashCode, so adding the same instance twice still yields one
     * notification per event.
     */
    fun add(callback: APMMilaTiaActivityCallbacks) = callbacks.add(callback)

    /**
     * Returns false when the callback was never added or has already been collected.
     */
    fun remove(callback: APMMilaTiaActivityCallbacks) = callbacks.remove(callback)

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: EventTimeMetricCapture,
        milaTiaId: Long
    ) {
        // The synchronized wrapper guards only single calls, so iteration must hold the set's own
        // monitor. The lock is reentrant, but a listener that calls add or remove on this
        // composite during the loop changes the WeakHashMap mid-iteration, and its fail-fast
        // iterator then throws ConcurrentModificationException.
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityCreated(activity, savedInstanceState, timeMetric, milaTiaId) }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityDestroyed(activity) }
        }
    }

    override fun onActivityPaused(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPaused(activity, timeMetric) }
        }
    }

    override fun onActivityPostCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: EventTimeMetricCapture
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPostCreated(activity, savedInstanceState, timeMetric) }
        }
    }

    override fun onActivityPostResumed(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPostResumed(activity, timeMetric) }
        }
    }

    override fun onActivityPostStarted(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPostStarted(activity, timeMetric) }
        }
    }

    override fun onActivityPreCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: EventTimeMetricCapture,
        milaTiaId: Long
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPreCreated(activity, savedInstanceState, timeMetric, milaTiaId) }
        }
    }

    override fun onActivityPreResumed(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPreResumed(activity, timeMetric) }
        }
    }

    override fun onActivityPreStarted(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityPreStarted(activity, timeMetric) }
        }
    }

    override fun onActivityResumed(
        activity: Activity,
        timeMetric: EventTimeMetricCapture,
        milaTiaId: Long
    ) {
        synchronized(callbacks) {
            // Every listener receives the same timeMetric reference, so a listener that changes it
            // affects the listeners visited after it.
            callbacks.forEach {
                it.onActivityResumed(
                    activity,
                    timeMetric,
                    milaTiaId
                )
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }
    }

    override fun onActivityStarted(activity: Activity, timeMetric: EventTimeMetricCapture) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityStarted(activity, timeMetric) }
        }
    }

    override fun onActivityStopped(activity: Activity, isAppInBackground: Boolean) {
        synchronized(callbacks) {
            callbacks.forEach { it.onActivityStopped(activity, isAppInBackground) }
        }
    }
}
