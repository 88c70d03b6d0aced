package com.zenrivio.sdk.scheduler

/**
 * A request for one task (one-time or periodic), as opposed to a chain of tasks.
 */
abstract class ScheduleRequest(scheduleType: ScheduleType) : Request(scheduleType)
