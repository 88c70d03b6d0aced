package com.zenrivio.sdk.scheduler

import androidx.work.ListenableWorker
import kotlin.reflect.KClass

/**
 * OneTimeScheduleRequest. This class is used to build a One time schedule request
 * with a notification key and an optional worker class.
 */

open class OneTimeScheduleRequest : ScheduleRequest {
    /**
     * The key of the request which is scheduled
     */
    val notificationKey: String

    /**
     * The worker class which will be executed by the scheduler when the task is active
     */
    var workerClass: KClass<in ListenableWorker>? = null
        private set

    /**
     * Creates an OneTimeScheduleRequest with specified worker class
     * @param aWorkerClass the worker class responsible for the task execution
     */
    @SuppressWarnings("unchecked")
    constructor(aWorkerClass: KClass<in ListenableWorker>) : this("") {
        // Assigned after delegation, because the delegated constructor leaves workerClass null.
        workerClass = aWorkerClass
    }

    /**
     * Requests built here have no worker class, so hasWorkerClass is false.
     */
    internal constructor(notificationKey: String) : super(ScheduleType.ONE_TIME) {
        this.notificationKey = notificationKey
    }

    val hasWorkerClass: Boolean
        get() = workerClass != null

    val oneTimeSchedulerConfiguration: OneTimeSchedulerConfiguration?
        get() {
            // Assumes a OneTimeSchedulerConfiguration. Only setConfiguration checks this, so a
            // different type stored through setSchedulerConfiguration makes the cast throw.
            if (getSchedulerConfiguration() == null) {
                return null
            }
            return getSchedulerConfiguration() as OneTimeSchedulerConfiguration
        }

    override fun isValidConfiguration(aSchedulerConfiguration: SchedulerConfiguration): Boolean {
        return aSchedulerConfiguration is OneTimeSchedulerConfiguration
    }
}
