package com.zenrivio.sdk.scheduler

/**
 * Base class for Scheduler Request
 * Consumers should provide a subclass of this implementation, and a [SchedulerConfiguration] for the properties a request can have.
 */
abstract class Request {

    /**
     * Fixed by each subclass constructor; it never changes afterwards.
     */
    val scheduleType: ScheduleType

    constructor(scheduleType: ScheduleType) {
        this.scheduleType = scheduleType
    }

    /**
     * Returns the [SchedulerConfiguration]  for this task schedule request (CAN be null)
     */
    fun getSchedulerConfiguration(): SchedulerConfiguration? {
        return mSchedulerConfiguration
    }

    /**
     * Replaces the [SchedulerConfiguration] of this request without validation
     */
    fun setSchedulerConfiguration(schedulerConfiguration: SchedulerConfiguration?) {
        // Skips isValidConfiguration and accepts null, which clears the configuration. The typed
        // getters in subclasses then cast whatever was stored.
        mSchedulerConfiguration = schedulerConfiguration
    }

    /**
     * Set a new [SchedulerConfiguration] to this request
     */
    fun setConfiguration(aSchedulerConfiguration: SchedulerConfiguration): Boolean {
        // A rejected configuration leaves any previously stored one in place; only the returned
        // false signals the rejection.
        var isValidConfiguration: Boolean = isValidConfiguration(aSchedulerConfiguration)
        if (isValidConfiguration) {
            mSchedulerConfiguration = aSchedulerConfiguration
        }
        return isValidConfiguration
    }

    /**
     * Protect method to check if the configuration is valid
     */
    protected abstract fun isValidConfiguration(aSchedulerConfiguration: SchedulerConfiguration): Boolean

    /**
     * The foreground notification information as a Json string, if set
     */
    var foregroundNotificationInfoAsJsonString: String? = null
        private set

    /**
     * Sets the foreground notification information of this schedule request.
     * @param aNotificationInfoAsJsonString the Json information with the notification data
     */
    open fun setForegroundInfo(aNotificationInfoAsJsonString: String) {
        // Stored as given; the string is not parsed or checked as JSON here.
        foregroundNotificationInfoAsJsonString = aNotificationInfoAsJsonString
    }

    /**
     * Holds a reference to the provided configuration for this request
     */
    private var mSchedulerConfiguration: SchedulerConfiguration? = null
}
