/*
 * Relays restore progress to any number of listeners while holding them only through weak
 * references, so registering never keeps a listener alive. The class is itself a RestoreObserving,
 * and each restore callback it receives is passed on to every registered listener that is still
 * alive. Each callback launches a coroutine on the provider's main context, so listeners are
 * called after the callback has already returned. Registration and dispatch both lock the list, so
 * they never interleave. A collected listener's entry yields null and is skipped, but it stays in
 * the list.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class MmRestoreObserverStore @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) :
    RestoreObserving {

    /**
     * The list object itself is the lock for every read and write, both here and inside the
     * launched coroutines.
     */
    internal val weakRefRestoreObservers: MutableList<WeakReference<RestoreObserving>> =
        mutableListOf()
    private val restoreCoroutineScope = CoroutineScope(coroutineContextProvider.main)

    fun register(restoreObserving: RestoreObserving) {
        synchronized(weakRefRestoreObservers) {
            // A listener equal to one that is still alive is not added twice. A cleared reference
            // returns null and never matches, so the same listener can be added again once its
            // earlier entry is gone.
            weakRefRestoreObservers.firstOrNull {
                it.get() == restoreObserving
            } ?: weakRefRestoreObservers.add(WeakReference(restoreObserving))
        }
    }

    override fun restoreStarted(restoreServiceable: RestoreServiceable) {
        // Dispatch is asynchronous: the caller returns at once, and listeners run later on the
        // main context under the list lock.
        restoreCoroutineScope.launch {
            synchronized(weakRefRestoreObservers) {
                weakRefRestoreObservers.forEach { it.get()?.restoreStarted(restoreServiceable) }
            }
        }
    }

    override fun restoreProgress(restoreServiceable: RestoreServiceable, progress: Float) {
        restoreCoroutineScope.launch {
            synchronized(weakRefRestoreObservers) {
                weakRefRestoreObservers.forEach {
                    it.get()?.restoreProgress(
                        restoreServiceable,
                        progress
                    )
                }
            }
        }
    }

    override fun restoreCompleted(restoreServiceable: RestoreServiceable) {
        restoreCoroutineScope.launch {
            synchronized(weakRefRestoreObservers) {
                weakRefRestoreObservers.forEach { it.get()?.restoreCompleted(restoreServiceable) }
            }
        }
    }

    override fun restoreFailed(restoreServiceable: RestoreServiceable, error: Int) {
        restoreCoroutineScope.launch {
            synchronized(weakRefRestoreObservers) {
                weakRefRestoreObservers.forEach {
                    it.get()?.restoreFailed(
                        restoreServiceable,
                        error
                    )
                }
            }
        }
    }
}
