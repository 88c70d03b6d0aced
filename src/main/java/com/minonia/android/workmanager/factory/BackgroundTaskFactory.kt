package com.minonia.android.workmanager.factory

import com.minonia.android.workmanager.task.WorkerTask

/**
 * This interface is used by the [CloudDelegatingWorker] to retrieve correct [WorkerTask]
 * objects, when it needs to execute scheduled time-consuming background work.
 */
interface BackgroundTaskFactory {

    /**
     * Create an instance of the [WorkerTask] class with a matching name
     */
    fun createBackgroundTask(className: String): WorkerTask?

}
