package com.minonia.android.workmanager.task

import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture

/**
 * The WorkerTask is the interface used to execute time-consuming background work.
 * The Client using this library needs to implement this interface.
 */
interface WorkerTask {

    /**
     * Is executed when the system decides to run some work in background.
     */
    fun doBackgroundWork(): ListenableFuture<ListenableWorker.Result>

    /**
     * Executed when the running work is stopped.
     */
    fun onStopped()

    /**
     * Get the [ForegroundInfo] object, or null if none is provided.
     */
    fun getForegroundInfo(): ForegroundInfo?

}
