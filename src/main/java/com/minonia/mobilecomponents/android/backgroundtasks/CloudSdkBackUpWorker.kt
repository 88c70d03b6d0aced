/*
 * Runs a backup as a worker task. doBackgroundWork first takes a BackupSessionHelper from the
 * provider, then returns a future. The future's completer is stored, and the launcher is started
 * with this worker as its BackupSession. The launcher's finish callbacks are forwarded to the
 * helper. When the helper fires its start callback, the future completes with success and both
 * fields are cleared. onStopped only stops the launcher.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result

import com.google.common.util.concurrent.ListenableFuture
import com.minonia.android.features.backup.BackUpLauncher
import com.minonia.android.util.Log
import com.minonia.android.workmanager.task.WorkerTask
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper

import javax.inject.Inject
import javax.inject.Provider

class CloudSdkBackUpWorker @Inject constructor(
    private val context: Context,
    private val log: Log,
    private val backupLauncher: BackUpLauncher,
    private val backupSessionHelperProvider: Provider<BackupSessionHelper>
) : WorkerTask, BackupSession {

    @VisibleForTesting
    internal var backupSessionHelper: BackupSessionHelper? = null

    @VisibleForTesting
    internal var workCompleter: Completer<Result>? = null

    /**
     * The helper is set up before the future is created, so launcher callbacks already have a
     * helper to forward to.
     */
    override fun doBackgroundWork(): ListenableFuture<Result> {
        initializeBackupSessionHelper()
        return CallbackToFutureAdapter.getFuture { completer -> startBackup(completer) }
    }


    override fun onStopped() {
        log.i(LOG_TAG, "onStopped called")
        backupLauncher.stop()
    }

    override val flags: Int
        get() = 68

    override fun getForegroundInfo(): ForegroundInfo? = null


    private fun startBackup(completer: Completer<Result>) {
        log.i(LOG_TAG, "startBackup")
        workCompleter = completer
        backupLauncher.start(context, this)
    }

    /**
     * The callback given to start reports success through setResult and drops the helper
     * reference. The returned helper is stored, so the three finish methods can reach it.
     */
    internal fun initializeBackupSessionHelper() {
        backupSessionHelper =
            getBackupSessionHelper().start {
                setResult(true)
                backupSessionHelper = null
            }
    }

    /**
     * Clearing the completer makes later calls no-ops, and a call with no stored completer does
     * nothing. In this class it is only called with true.
     */
    internal fun setResult(success: Boolean) {
        if (success) {
            workCompleter?.set(Result.success())
        } else workCompleter?.set(Result.failure())
        workCompleter = null
    }

    /**
     * Forwards to the current helper. This does nothing when no helper is stored, such as before
     * doBackgroundWork or after completion.
     */
    override fun mmBackupFinished() {
        backupSessionHelper?.mmBackupFinished()
    }

    override fun mediaBackupFinished() {
         backupSessionHelper?.mediaBackupFinished()
    }

    override fun contactsBackupFinished() {
        backupSessionHelper?.contactsBackupFinished()
    }

    /**
     * Asks the provider on every call, so each run can get its own helper.
     */
    fun getBackupSessionHelper(): BackupSessionHelper = backupSessionHelperProvider.get()


    companion object {

        private const val LOG_TAG = "CloudSdkBackUpWorker"

    }
}
