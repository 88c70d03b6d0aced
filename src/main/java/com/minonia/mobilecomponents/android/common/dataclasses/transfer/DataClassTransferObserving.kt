/*
 * Callback contract for transfer watchers: one overload reports a new state string, and the other
 * reports the remaining pending count and size.
 */
package com.minonia.mobilecomponents.android.common.dataclasses.transfer

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

interface DataClassTransferObserving {
    fun updated(dataClassTransfer: DataClassTransfer, @TransferState state: String)

    fun updated(
        dataClassTransfer: DataClassTransfer,
        pendingCount: Int,
        pendingSize: Long
    )
}
