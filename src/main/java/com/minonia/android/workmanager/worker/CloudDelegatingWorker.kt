package com.minonia.android.workmanager.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess
import com.minonia.android.workmanager.task.WorkerTask

/**
 * The CloudDelegatingWorker is used by the WorkManager to execute the needed client work.
 * The CloudDelegatingWorker does not do any work by itself but rather delegates the actual work by
 * instantiating a [WorkerTask] object and execute the work on that.
 * The WorkerTask will provide the needed [ListenableFuture<Result>] that the CloudDelegatingWorker will return.
 */
class CloudDelegatingWorker(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(appContext, workerParams) {

    /**
     * Resolved once at construction, so startWork and onStopped always act on the same task.
     */
    private val workerTask: WorkerTask

    companion object {
        // The key used for getting the correct WorkerTask to execute.
        const val WORKER_TASK_CLASS_NAME = "workerTaskClassName"
    }

    init {
        // A missing key becomes an empty name, which the factory is then asked to resolve like any
        // other.
        val workerTaskClassName = workerParams.inputData.getString(WORKER_TASK_CLASS_NAME) ?: ""
        // Failing here rather than in startWork means a worker never exists without a task; a null
        // from the factory, or no factory instance registered yet, throws.
        workerTask = createWorkerTask(workerTaskClassName) ?: throw IllegalArgumentException("CloudDelegatingWorker.backgroundTaskFactory returned null workerTask for $workerTaskClassName")
    }

    private fun createWorkerTask(workerTaskClassName: String): WorkerTask? {
        // Null when BackgroundTaskFactoryAccess has not been constructed yet, for example if
        // WorkManager starts the worker before DI has created it.
        return BackgroundTaskFactoryAccess.getBackgroundTaskFactoryInstance()?.createBackgroundTask(workerTaskClassName)
    }

    // Passing along the call to the WorkerTask that is responsible for actually doing the work.
    override fun startWork(): ListenableFuture<Result> {
        // The task's future is returned as is, so its Result decides success, retry or failure for
        // WorkManager.
        return workerTask.doBackgroundWork()
    }

    // Passing along the call to the WorkerTask that is responsible for actually doing the work.
    override fun onStopped() {
        // The task is told first so it can stop its own work before the base class handles the
        // stop.
        workerTask.onStopped()
        super.onStopped()
    }
}
