package com.zenrivio.scheduler.fw.builder.request

/** Reads a schedule request from its JSON form; [build] parses it before the getters are used. */
interface ScheduleRequestsBuilder {
    fun build()

    /** The notification to show while the request runs, as JSON. */
    fun setNotificationInfo(notificationInfo: String)
}
