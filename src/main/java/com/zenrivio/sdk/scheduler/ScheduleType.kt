/*
 * Lists the scheduling modes; getScheduleType matches a string against each constant name,
 * ignoring case.
 */
package com.zenrivio.sdk.scheduler

enum class ScheduleType {
    ONE_TIME,
    ONE_TIME_CONTINUATION,
    ONE_TIME_CONTINUATION_WITH_PARALLEL,
    PERIODIC;

    companion object {
        fun getScheduleType(type: String): ScheduleType? {
            for (schedule in values()) {
                if (schedule.name.equals(type, true)) {
                    return schedule
                }
            }
            // When no name matches, null is returned, so callers must handle it.
            return null
        }
    }
}
