/*
 * Forwards restore lifecycle events to registered observers, holding each observer only through a
 * soft reference. register adds observers synchronously under a lock on the list. Each event
 * method launches a coroutine in a scope built on the provider's Main context, and that coroutine
 * calls the same method on every observer that has not been cleared. unregister also removes its
 * observer inside a launched coroutine rather than at once.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import java.lang.ref.SoftReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DVTRestoreObserverStore @Inject constructor(private val coroutineContextProvider: CoroutineContextProvider) : RestoreObserving {

  /**
   * Entries whose referent was collected stay in the list and are skipped by the null-safe calls
   * below.
   */
  val softRefRestoreObservers: MutableList<SoftReference<RestoreObserving>> = mutableListOf()
  private val restoreCoroutineScope = CoroutineScope(coroutineContextProvider.Main)

  // Public methods

  fun register(restoreObserving: RestoreObserving) {
    synchronized(softRefRestoreObservers) {
      // Equality is checked against each referent, so registering the same observer twice keeps
      // one entry; a cleared reference yields null and never matches.
      if (softRefRestoreObservers.none { it.get() == restoreObserving }) {
        softRefRestoreObservers.add(SoftReference(restoreObserving))
      }
    }
  }

  override fun restoreCompleted(restoreServiceable: RestoreServiceable) {
    synchronized(softRefRestoreObservers) {
      // The lock is held only while the coroutine is launched; the loop itself runs later in the
      // Main-context scope.
      restoreCoroutineScope.launch {
        softRefRestoreObservers.forEach { softRef ->
          softRef.get()?.restoreCompleted(restoreServiceable)
        }
      }
    }
  }

  override fun restoreFailed(restoreServiceable: RestoreServiceable, error: Int) {
    synchronized(softRefRestoreObservers) {
      restoreCoroutineScope.launch {
        softRefRestoreObservers.forEach { softRef ->
          softRef.get()?.restoreFailed(restoreServiceable, error)
        }
      }
    }
  }

  override fun restoreProgress(restoreServiceable: RestoreServiceable, progress: Float) {
    synchronized(softRefRestoreObservers) {
      restoreCoroutineScope.launch {
        softRefRestoreObservers.forEach { softRef ->
          softRef.get()?.restoreProgress(restoreServiceable, progress)
        }
      }
    }
  }

  override fun restoreStarted(restoreServiceable: RestoreServiceable) {
    synchronized(softRefRestoreObservers) {
      restoreCoroutineScope.launch {
        softRefRestoreObservers.forEach { softRef ->
          softRef.get()?.restoreStarted(restoreServiceable)
        }
      }
    }
  }

  fun unregister(restoreObserving: RestoreObserving) {
    synchronized(softRefRestoreObservers) {
      restoreCoroutineScope.launch {
        softRefRestoreObservers.forEach { softRef ->
          if (softRef.get() == restoreObserving) {
            // Only the first matching entry is removed, then the coroutine returns.
            softRefRestoreObservers.remove(softRef)
            return@launch
          }
        }
      }
    }
  }
}
