package com.minonia.android.workmanager.factory

import com.minonia.android.util.Log
import com.minonia.android.workmanager.task.WorkerTask
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The solely purpose of the BackgroundTaskFactoryAccess is to give the [CloudDelegatingWorker]
 * access to the registered [BackgroundTaskFactory] object.
 * 
 * The factory is provided in DI and does not have an empty constructor, so the last
 * created instance is kept and exposed through the companion.
 */
@Singleton
class BackgroundTaskFactoryAccess @Inject constructor(
    private val log: Log,
    private val backgroundTaskFactory: BackgroundTaskFactory) {

    companion object {
        private const val LOG_TAG = "BackgroundTaskFactoryAccess"
        /**
         * Holds the most recently constructed instance; stays null until DI creates one, and a
         * later construction replaces it.
         */
        private var instance: BackgroundTaskFactoryAccess? = null

        fun getBackgroundTaskFactoryInstance() = instance
    }

    init {
        log.d(LOG_TAG, "init")
        // Publishing here lets the worker, which has no DI constructor, reach the injected
        // factory.
        instance = this
    }

    /**
     * Returns null when the wrapped factory has no task for the name.
     */
    fun createBackgroundTask(className: String): WorkerTask? {
        log.d(LOG_TAG, "createBackgroundTask for $className")
        return backgroundTaskFactory.createBackgroundTask(className)
    }
}
