/*
 * Keeps the set of backup observers and fans each backup lifecycle event out to all of them,
 * passing the stored BackUpService as the event source. setBackupService must run before any event
 * is sent to a registered observer, since reading the unset lateinit field throws
 * UninitializedPropertyAccessException.
 */
package com.minonia.nab.sync

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

/**
 * This class will hold the reference of backUpObservingList, also provide add, remove and get list methods.
 */
open class ContactsObserverStore @Inject constructor() {

    private lateinit var backUpService: BackUpService

    /** Observers notified of contact backup events. */
    var backUpObservingList = CopyOnWriteArrayList<BackUpObserving>()

    fun onBackUpCompleted() {
        // CopyOnWriteArrayList iterates a snapshot, so observers may register or unregister inside
        // a callback without a ConcurrentModificationException; the change applies from the next
        // event.
        for (backUpObserving in backUpObservingList) {
            backUpObserving.onBackUpCompleted(backUpService)
        }
    }

    fun onBackUpFailed(state: String, error: Int) {
        // The state argument is not forwarded; observers receive only the error code.
        for (backUpObserving in backUpObservingList) {
            backUpObserving.onBackUpFailed(backUpService, error)
        }
    }

    fun onBackUpProgress(progress: Float) {
        for (backUpObserving in backUpObservingList) {
            backUpObserving.onBackUpProgress(backUpService, progress)
        }
    }

    fun onBackUpStarted() {
        for (backUpObserving in backUpObservingList) {
            backUpObserving.onBackUpStarted(backUpService)
        }
    }

    fun register(backUpObserving: BackUpObserving) {
        // The contains check means an observer registered twice is still notified once per event.
        if (!backUpObservingList.contains(backUpObserving)) {
            backUpObservingList.add(backUpObserving)
        }
    }

    fun setBackupService(backUpService: BackUpService) {
        this.backUpService = backUpService
    }

    fun unregister(backUpObserving: BackUpObserving) {
        backUpObservingList.remove(backUpObserving)
    }
}
