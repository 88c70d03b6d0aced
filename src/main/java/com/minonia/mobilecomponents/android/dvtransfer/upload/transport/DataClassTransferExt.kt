/*
 * Moves one file of the given size from the pending totals to the transferred totals, so each
 * count sum and size sum stays unchanged.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

fun DataClassTransfer.updateStats(contentFileSize: Long) {
    transferredCount++
    pendingCount--
    transferredSize += contentFileSize
    pendingSize -= contentFileSize
}
