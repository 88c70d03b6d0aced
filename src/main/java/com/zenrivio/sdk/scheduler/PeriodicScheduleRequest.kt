package com.zenrivio.sdk.scheduler

import androidx.work.ListenableWorker
import kotlin.reflect.KClass

/**
 * A periodic schedule request that runs for the specified period, see [repeatInterval].
 * Optionally a flex interval can be provided.
 */
open class PeriodicScheduleRequest : ScheduleRequest {

    /**
     * The worker class which will be executed by the scheduler when the task is active
     */
    var workerClass: KClass<in ListenableWorker>? = null
        private set

    /**
     * The key of the request which is scheduled
     */
    val notificationKey: String

    /**
     * Repeat interval for the task schedule
     */
    val repeatInterval: Long

    /**
     * Flex interval for this task schedule, -1 when not set
     */
    var flexInterval: Long = -1

    /**
     * Leaves workerClass null, so hasWorkerClass is false. repeatInterval is stored exactly as
     * given, with no range check.
     */
    internal constructor(notificationKey: String, repeatInterval: Long) : super(ScheduleType.PERIODIC) {
        this.notificationKey = notificationKey
        this.repeatInterval = repeatInterval
    }

    /**
     * Creates a PeriodicScheduleRequest with specified worker class
     *
     * @param aNotificationKey  The key to access the scheduling request
     * @param aWorkerClass      The [ListenableWorker] class which will handle the task
     * @param repeatInterval    The time between the subsequent schedules
     */
    @SuppressWarnings("unchecked")
    constructor(aNotificationKey: String, aWorkerClass: KClass<in ListenableWorker>, repeatInterval: Long) : this(aNotificationKey, repeatInterval) {
        workerClass = aWorkerClass
    }

    val hasWorkerClass: Boolean
        get() = workerClass != null

    val periodicSchedulerConfiguration: PeriodicSchedulerConfiguration?
        get() {
            // The cast throws ClassCastException if setSchedulerConfiguration stored something
            // other than a PeriodicSchedulerConfiguration.
            if (getSchedulerConfiguration() == null) {
                return null
            }
            return getSchedulerConfiguration() as PeriodicSchedulerConfiguration
        }

    /**
     * This check is what lets periodicSchedulerConfiguration cast without a type test, as long as
     * setConfiguration was used.
     */
    protected override fun isValidConfiguration(aSchedulerConfiguration: SchedulerConfiguration): Boolean {
        return aSchedulerConfiguration is PeriodicSchedulerConfiguration
    }
}
