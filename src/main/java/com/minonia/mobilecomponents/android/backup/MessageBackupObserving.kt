/*
 * Observes a message backup through BackUpService callbacks and logs each event. On completion or
 * failure it unregisters itself from the service that reported the event, which ends its
 * registration there. Start, progress and content-transfer events are only logged and leave the
 * registration in place.
 */
package com.minonia.mobilecomponents.android.backup

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class MessageBackupObserving @Inject constructor(
        private val log: Log
) : BackUpObserving {

    override fun onBackUpCompleted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onBackUpCompleted")
        backUpService.unregister(this)
    }

    /**
     * The error code is only logged; otherwise a failure is handled the same way as a completion.
     */
    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        log.e(LOG_TAG, "onBackUpFailed error=$error")
        backUpService.unregister(this)
    }

    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
        log.d(LOG_TAG, "onBackUpProgress progress=$progress")
    }

    override fun onBackUpStarted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onBackUpStarted")
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onContentTransferCompleted")
    }

    companion object {
        private const val LOG_TAG = "MessageBackupObserving"
    }
}
