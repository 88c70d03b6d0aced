/*
 * Tracks one backup session made of three parts, contacts, mm and media, and runs a listener once
 * all three have finished. start records the start time, passes it to the upload analytics and
 * pre-marks every part that SyncUtils reports as unsupported as already finished. Each finished
 * method then sets its own flag and calls checkBackupState.
 */
package com.minonia.mobilecomponents.android.backup

import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

class BackupSessionHelper @Inject constructor(
        private val log: Log,
        private val syncUtils: SyncUtils,
        private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>
) {

    private var startTime = 0L

    private var endListener: (() -> Unit)? = null

    private var contactBackupFinished = false

    private var mediaBackupFinished = false

    private var mmBackupFinished = false


    /**
     * Fires the listener only when all three flags are true, logging the elapsed seconds, then
     * clears it so that repeated finished calls cannot invoke it again; with no listener set,
     * nothing runs.
     */
    private fun checkBackupState() {
        log.i(LOG_TAG, "checkBackupState contactBackupFinished: $contactBackupFinished, " +
                "mediaBackupFinished: $mediaBackupFinished, " +
                "mmBackupFinished = $mmBackupFinished")

        if (contactBackupFinished && mediaBackupFinished && mmBackupFinished) {
            val diffToSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
            log.i(LOG_TAG, "checkBackupState, backup session finished: $diffToSecs")
            endListener?.invoke()
            endListener = null
        }
    }

    fun contactsBackupFinished() {
        log.i(LOG_TAG, "contactsBackupFinished")
        contactBackupFinished = true
        checkBackupState()
    }

    fun mmBackupFinished() {
        log.i(LOG_TAG, "mmBackupFinished")
        mmBackupFinished = true
        checkBackupState()
    }

    fun mediaBackupFinished() {
        log.i(LOG_TAG, "mediaBackupFinished")
        mediaBackupFinished = true
        checkBackupState()
    }

    fun start(listener: () -> Unit): BackupSessionHelper {
        this.endListener = listener
        startTime = System.currentTimeMillis()
        backgroundUploadAnalyticsProvider.get().uploadStartTime = startTime

        // An unsupported part counts as already done: if only media is supported, contacts and mm
        // start as true and one mediaBackupFinished call completes the session.
        contactBackupFinished = !syncUtils.isContactDCSupported
        mmBackupFinished = !syncUtils.isMmDCSupported
        mediaBackupFinished = !syncUtils.isMediaDCSupported
        log.i(LOG_TAG, "start contactBackup: ${!contactBackupFinished}, " +
                "mediaBackup: ${!mediaBackupFinished}, " +
                "mmBackup = ${!mmBackupFinished}")
        return this
    }

    companion object {
        private const val LOG_TAG = "BackupSessionHelper"
    }
}
