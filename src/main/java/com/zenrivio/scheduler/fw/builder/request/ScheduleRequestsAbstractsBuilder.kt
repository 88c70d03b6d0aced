package com.zenrivio.scheduler.fw.builder.request

/**
 * Base class of the scheduler request builders.
 */
abstract class ScheduleRequestsAbstractsBuilder : ScheduleRequestsBuilder {
    /**
     * Ignored by default.
     * @param notificationInfo: String
     */
    override fun setNotificationInfo(notificationInfo: String) {}
}
