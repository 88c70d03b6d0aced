package com.minonia.android.schedulers

/**
 * Implementations decide when the notification is actually posted.
 */
interface UnsuccessfulBackupNotifierScheduler {
    /**
     * Schedules a notification for unsuccessful backup.
     */
    fun scheduleNotification()
}
