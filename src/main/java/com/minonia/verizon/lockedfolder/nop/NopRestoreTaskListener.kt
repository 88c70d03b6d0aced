/*
 * Implements RestoreTask.RestoreTaskListener with every callback empty, so restore progress, the
 * remaining types, errors, pauses, cancels and message counts are all ignored.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.mobilecomponents.android.restore.RestoreTask

import java.util.Date

import javax.inject.Inject

class NopRestoreTaskListener @Inject constructor() : RestoreTask.RestoreTaskListener {
    override fun onRestoreStarted() {}
    override fun onRestoredNotStarted() {}
    override fun onRestore(currentRestoreType: RestoreTask.RestoreType?) {}
    override fun setRemainingTypes(remainingTypes: List<RestoreTask.RestoreType>?) {}
    /**
     * The exception and the error code are both ignored, so a failed restore leaves nothing
     * recorded here.
     */
    override fun onError(exception: Exception?, error: Int) {}
    override fun onSuccess() {}
    override fun onPaused(pauseReason: Int) {}
    override fun onCanceled(cancelReason: Int) {}
    override fun setCancelling(isCancelling: Boolean) {}
    /**
     * The three counts are not stored or checked, so they are not compared against one another.
     */
    override fun onMessagesRestored(numCallsRestored: Long, numPendingCallsRestore: Long, expectedTotalCalls: Long) {}
    override fun onMessagesRestoredDate(restoredDate: Date?, dateRangeStart: Date?, dateRangeEnd: Date?) {}
}
