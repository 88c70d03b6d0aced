/*
 * Extends DataClassTransfer so it can push its current pending count, pending size and state to
 * each registered observer that is still alive.
 */
package com.minonia.mobilecomponents.android.messageminder.model

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import java.lang.ref.WeakReference

class MmDataClassTransfer(
    dataClassType: Long,
    dataClassTransferType: Long
) : DataClassTransfer(dataClassType, dataClassTransferType) {

    internal fun getObserving(
        weakReference: WeakReference<DataClassTransferObserving>
    ): DataClassTransferObserving? = weakReference.get()

    fun notifyPendingValuesUpdated() {
        synchronized(weakReferenceObservers) {
            // Loops over a copy taken under the lock, so an observer that edits the list from its
            // callback cannot break the loop; cleared references are skipped, and each live
            // observer gets two calls.
            weakReferenceObservers.toList().forEach { reference ->
                val observing = getObserving(reference)
                observing?.updated(this, pendingCount, pendingSize)
                observing?.updated(this, state)
            }
        }
    }
}
