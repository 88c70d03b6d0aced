/*
 * Sends a state string to each registered observer still reachable through its weak reference.
 * Observers that have already been garbage-collected are skipped.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaDataClassTransfer @Inject constructor() : DataClassTransfer(116, 0) {

    internal fun getObserving(weakReference: WeakReference<DataClassTransferObserving>): DataClassTransferObserving? {
        return weakReference.get()
    }

    fun notifyUpdated(state: String) {
        // Locking the inherited observer collection stops it from changing while it is being
        // walked.
        synchronized(weakReferenceObservers) {
            for (value in weakReferenceObservers) {
                getObserving(value)?.updated(this, state)
            }
        }
    }
}
