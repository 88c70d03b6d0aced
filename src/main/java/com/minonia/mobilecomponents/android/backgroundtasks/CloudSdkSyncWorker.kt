/*
 * Runs one standalone vault sync as a WorkManager task and reports the outcome through a
 * ListenableFuture. doBackgroundWork wraps doWork in CallbackToFutureAdapter, and doWork keeps the
 * completer and launches sync on the IO context. The worker registers itself as a sync listener,
 * and the result is set either at once or later from a sync callback. Either way it goes through
 * setResult, which unregisters the listener and drops the completer.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import androidx.annotation.VisibleForTesting
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker

import com.google.common.util.concurrent.ListenableFuture
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.android.workmanager.task.WorkerTask

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloudSdkSyncWorker @Inject constructor(
        private val log: Log,
        private val vaultSyncManager: VaultSyncManager,
        private val contextPool: CoroutineContextProvider,
) : WorkerTask, VaultSyncManager.OnVaultSyncListener, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    /**
     * Held between doWork and setResult and null once a result is set, so later setResult calls
     * change nothing.
     */
    @VisibleForTesting
    internal var workCompleter: CallbackToFutureAdapter.Completer<ListenableWorker.Result>? = null
    internal var job: Job? = null

    private fun doWork(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) {
        workCompleter = completer
        job = launch(contextPool.io) {
            try {
                sync()
            } catch (e: Throwable) {
                log.w(LOG_TAG, "doBackgroundWork", e)
                setResult(false)
            }
        }
    }

    private fun sync() {
        log.d(LOG_TAG, ">>> sync")
        // Registered before standAloneSync so that a callback fired during that call still reaches
        // this worker.
        vaultSyncManager.addVaultSyncListener(this)
        // When standAloneSync returns false the work ends at once as a success; otherwise it waits
        // for onSyncSucceed or onSyncFailed.
        if (!vaultSyncManager.standAloneSync()) {
            setResult(true)
        }
        log.d(LOG_TAG, "<<< sync")
    }

    // Interface WorkerTask
    override fun doBackgroundWork(): ListenableFuture<ListenableWorker.Result> =
            CallbackToFutureAdapter.getFuture { doWork(it) }

    override fun getForegroundInfo(): ForegroundInfo? = null

    override fun onStopped() {
        log.i(LOG_TAG, "onStopped called")
        job?.cancel()
    }
    // end of interface WorkerTask

    // Interface VaultSyncManager.OnVaultSyncListener
    override fun onSyncFailed() {
        log.d(LOG_TAG, "onSyncFailed")
        setResult(false)
    }

    override fun onSyncStarted() {
        log.d(LOG_TAG, "onSyncStarted")
    }

    /**
     * toRefreshUi and requestId are ignored; every success callback completes the work as a
     * success.
     */
    override fun onSyncSucceed(toRefreshUi: Boolean, requestId: String?) {
        log.d(LOG_TAG, "onSyncSucceed")
        setResult(true)
    }
    // end of interface VaultSyncManager.OnVaultSyncListener

    internal fun setResult(success: Boolean) {
        log.i(LOG_TAG, "setResult, success = %b", success)
        vaultSyncManager.removeVaultSyncListener(this)
        when {
            success -> workCompleter?.set(ListenableWorker.Result.success())
            else    -> workCompleter?.set(ListenableWorker.Result.failure())
        }
        workCompleter = null
    }

    companion object {
        private const val LOG_TAG = "CloudSdkSyncWorker"
    }
}
