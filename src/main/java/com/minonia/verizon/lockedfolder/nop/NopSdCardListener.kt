/*
 * Implements SdCardListener as a singleton that ignores SD card mounts, removals and lock events.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Context

import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopSdCardListener @Inject constructor() : SdCardListener {
    override fun onSdCardMounted(isAppInForeground: Boolean) {}
    override fun onSdCardLockedAndUnavailable(context: Context?) {}
    /**
     * None of the eight arguments is read, so removal is ignored whether or not uploads, downloads
     * or backups are in progress and whatever the app's state.
     */
    override fun onSdCardRemoved(
        context: Context?,
        isUploadInProgress: Boolean,
        isDownloadInProgress: Boolean,
        isBackupInProgress: Boolean,
        isAppAlive: Boolean,
        isAppInForeground: Boolean,
        isUploadFromExtStorage: Boolean,
        isExtStorageLocked: Boolean
    ) {}
}
