/*
 * Looks up a worker task by its runtime class name in a set of task instances supplied by an
 * injected provider. The set is fetched from the provider on every lookup, and a miss is logged as
 * an error and returns null.
 */
package com.minonia.android.features.workmanager

import com.minonia.android.util.Log
import com.minonia.android.workmanager.factory.BackgroundTaskFactory
import com.minonia.android.workmanager.task.WorkerTask
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
open class BackgroundTaskFactoryImpl @Inject constructor(
    private val log: Log,
    @Named("worker_tasks") private var workerTasks: Provider<Set<WorkerTask>>
) : BackgroundTaskFactory {
    companion object {
        private const val LOG_TAG = "BackgroundTaskFactoryImpl"
    }

    override fun createBackgroundTask(className: String): WorkerTask? {
        log.d(LOG_TAG, "createBackgroundTask for className $className")
        // The match uses the instance's fully qualified JVM class name, so a subclass instance
        // does not match its parent's name; if several instances match, the first in iteration
        // order wins.
        return workerTasks.get().firstOrNull { className == it.javaClass.name }.also {
            if (it == null) {
                log.e(LOG_TAG, "createBackgroundTask returning null as className $className is not configured for instantiation")
            }
        }
    }

}
