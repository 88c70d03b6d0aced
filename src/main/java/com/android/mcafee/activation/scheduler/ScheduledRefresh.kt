package com.android.mcafee.activation.scheduler

/**
 * A manager whose data is refreshed by a scheduled task, found by its notification key.
 */
interface ScheduledRefresh {

    /** The key of the scheduled task that refreshes this manager. */
    val notificationKey: String

    /** Runs one refresh and reports its outcome to [listener]. */
    fun execute(listener: OnSyncListener)

    interface OnSyncListener {
        fun onSyncSuccess()

        fun onSyncFailed(code: String = "", message: String = "")

        fun onSyncProgress()
    }
}
