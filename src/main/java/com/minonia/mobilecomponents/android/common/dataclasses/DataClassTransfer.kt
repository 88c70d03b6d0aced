/*
 * Tracks one backup or restore run over a bitmask of data classes: its state string, its
 * transferred and pending counts and sizes, and its connection kind. Watchers join through
 * register, which skips one already present, and leave through unregister. Both methods lock the
 * observer list itself, so concurrent calls are serialized.
 */
package com.minonia.mobilecomponents.android.common.dataclasses

import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.TransferState
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.TransferType
import java.lang.ref.WeakReference

open class DataClassTransfer(@DataClassType open val types: Long, @TransferType open val transferType: Long) {

    @DataClassType
    var enabledTypes: Long = 0

    @TransferState
    open var state: String = TransferState.UNKNOWN

    open var transferredCount = 0
    /**
     * Sizes are Long while counts are Int, so size totals can go past Int range.
     */
    open var transferredSize = 0L
    open var pendingCount = 0
    open var pendingSize = 0L

    open var connectionType: String = ConnectionType.WIFI

    /**
     * Weak references let an observer be garbage collected while it is still registered.
     */
    val weakReferenceObservers = mutableListOf<WeakReference<DataClassTransferObserving>>()

    fun register(dataClassTransferObserving: DataClassTransferObserving) {
        synchronized(weakReferenceObservers) {
            // A cleared reference returns null and never matches, so a live observer is added only
            // once.
            if (weakReferenceObservers.firstOrNull { it.get() == dataClassTransferObserving } == null) {
                weakReferenceObservers.add(WeakReference(dataClassTransferObserving))
            }
        }
    }

    fun unregister(dataClassTransferObserving: DataClassTransferObserving) {
        synchronized(weakReferenceObservers) {
            val iterator: MutableIterator<WeakReference<DataClassTransferObserving>> =
                weakReferenceObservers.iterator()
            while (iterator.hasNext()) {
                val reference = iterator.next()
                val observer = reference.get()
                if (observer != null && observer == dataClassTransferObserving) {
                    iterator.remove()
                }
            }
        }
    }
}
