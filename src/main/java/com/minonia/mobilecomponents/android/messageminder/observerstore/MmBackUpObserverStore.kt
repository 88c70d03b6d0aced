/*
 * Forwards backup lifecycle events to a set of weakly held BackUpObserving listeners, while acting
 * as a BackUpObserving itself. Listeners are added with register and removed with unregister. Each
 * event method launches a coroutine on the main context and passes the event to every listener
 * whose reference has not been cleared. Weak references let listeners be collected without
 * unregistering.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class MmBackUpObserverStore @Inject constructor(private val coroutineContextProvider: CoroutineContextProvider)
    : BackUpObserving {

    /**
     * Holds weak references so the store does not keep listeners alive; this list is also the lock
     * object for every method.
     */
    val weakRefBackupObservers = mutableListOf<WeakReference<BackUpObserving>>()

    private val backUpCoroutineScope = CoroutineScope(coroutineContextProvider.main)

    fun register(backUpObserving: BackUpObserving) {
        synchronized(weakRefBackupObservers) {
            // Compares referents with equals, so registering the same listener twice still adds
            // only one entry.
            val existingObserver = weakRefBackupObservers.find { it.get() == backUpObserving }
            if (existingObserver == null) {
                val observerReference = WeakReference(backUpObserving)
                weakRefBackupObservers.add(observerReference)
            }
        }
    }

    fun unregister(backUpObserving: BackUpObserving) {
        synchronized(weakRefBackupObservers) {
            // Removal runs later in a coroutine on the main context, not immediately; the same
            // pass also drops entries whose listener has been collected.
            backUpCoroutineScope.launch {
                val iterator = weakRefBackupObservers.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next().get()
                    if (element != null) {
                        if (element == backUpObserving) {
                            iterator.remove()
                        }
                    } else {
                        iterator.remove()
                    }
                }
            }
        }
    }

    override fun onBackUpStarted(backUpService: BackUpService) {
        synchronized(weakRefBackupObservers) {
            backUpCoroutineScope.launch {
                // Cleared references are skipped here but stay in the list until the next
                // unregister pass.
                weakRefBackupObservers.forEach {
                    it.get()?.onBackUpStarted(backUpService)
                }
            }
        }
    }

    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
        synchronized(weakRefBackupObservers) {
            backUpCoroutineScope.launch {
                weakRefBackupObservers.forEach {
                    it.get()?.onBackUpProgress(backUpService, progress)
                }
            }
        }
    }

    override fun onBackUpCompleted(backUpService: BackUpService) {
        synchronized(weakRefBackupObservers) {
            backUpCoroutineScope.launch {
                weakRefBackupObservers.forEach {
                    it.get()?.onBackUpCompleted(backUpService)
                }
            }
        }
    }

    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        synchronized(weakRefBackupObservers) {
            backUpCoroutineScope.launch {
                weakRefBackupObservers.forEach {
                    it.get()?.onBackUpFailed(backUpService, error)
                }
            }
        }
    }

    /**
     * This event is accepted but is not forwarded to the listeners.
     */
    override fun onContentTransferCompleted(backUpService: BackUpService) {
    }
}
