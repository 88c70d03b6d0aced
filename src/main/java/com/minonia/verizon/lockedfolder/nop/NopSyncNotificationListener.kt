/*
 * Implements SyncNotificationListener as a singleton that ignores all sync, backup and message
 * sync events. None of the callbacks keeps state or reads its arguments.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.notification.SyncNotificationListener
import com.minonia.mobilecomponents.android.messageminder.MessageType

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopSyncNotificationListener @Inject constructor() : SyncNotificationListener {
    override fun onNotEnoughSpace() {}
    override fun syncStateChanged(cloudNotifyId: Int) {}
    override fun syncCanceled(errorCode: Int) {}
    override fun contactsBackupStarted(isInitialBackup: Boolean) {}
    override fun contactsBackupFailed(errorCode: Int) {}
    override fun contactsBackupSuccess(isInitialBackup: Boolean) {}
    /**
     * The message type lists are neither read nor changed, so callers may pass lists they still
     * use.
     */
    override fun msgSyncStarted(messageTypes: MutableList<out MessageType>) {}
    override fun msgSyncCompleted(messageTypes: MutableList<out MessageType>) {}
    override fun msgSyncFailed(messageTypes: MutableList<out MessageType>) {}
    override fun msgSyncCanceled(messageTypes: MutableList<out MessageType>) {}
    override fun contactSyncCancelled() {}
}
