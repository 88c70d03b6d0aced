package com.android.mcafee.common.event

/**
 * How [EventCancelScheduleTask] names the scheduled task to cancel: by its tag or by its unique
 * work name.
 */
enum class CancelBy {
    TAG,
    UNIQUE_NAME
}
