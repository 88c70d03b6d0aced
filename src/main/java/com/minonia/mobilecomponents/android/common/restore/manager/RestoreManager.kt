/*
 * Keeps one RestoreServiceable per data class type and passes observer registration, start and
 * stop to every stored service. The fan-out methods lock the synchronized map because iterating
 * its values requires holding that lock.
 */
package com.minonia.mobilecomponents.android.common.restore.manager

import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreManager @Inject constructor() {

    private val restoreServices: MutableMap<Long, RestoreServiceable> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Only services already stored receive the observer; a service set afterwards does not.
     */
    internal fun register(restoreObserving: RestoreObserving) = synchronized(restoreServices) {
        restoreServices.values.forEach { it.register(restoreObserving) }
    }

    /**
     * Reads a single entry, which the synchronized map guards without an explicit lock.
     */
    internal fun restoreService(dataClassType: Long): RestoreServiceable? = restoreServices[dataClassType]

    internal fun setRestoreService(dataClassType: Long, restoreServiceable: RestoreServiceable?): Unit = synchronized(restoreServices) {
        // A null service is ignored, so an entry is never removed; a non-null one replaces any
        // earlier service for that type.
        restoreServiceable?.run {
            restoreServices[dataClassType] = restoreServiceable
        }
    }

    internal fun startRestore() = synchronized(restoreServices) {
        restoreServices.values.forEach { it.startRestore() }
    }

    internal fun stopRestore() = synchronized(restoreServices) {
        restoreServices.values.forEach { it.stopRestore() }
    }
}
