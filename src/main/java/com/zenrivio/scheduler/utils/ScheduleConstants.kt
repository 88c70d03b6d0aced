/*
 * Collects the string keys the scheduler uses to write and read request, result and
 * foreground-notification values, plus a helper that builds log tags from a common prefix. Keys
 * are compared by exact text, so the code that writes a value and the code that reads it must use
 * the same constant.
 */
package com.zenrivio.scheduler.utils

object ScheduleConstants {
    /**
     * getTag only prepends this prefix, so getTag("Worker") returns OS_Worker, and an empty tag
     * returns just OS_.
     */
    const val LOG_PREFIX = "OS_"
    internal fun getTag(tag: String): String {
        return "$LOG_PREFIX$tag"
    }

    const val RETRY_POLICY = "retryPolicy"
    const val RETRY_DELAY = "retryDelayInMillis"
    const val FLEX_INTERVAL = "flexIntervalInMillis"
    const val HAS_PARALLEL_TASK = "hasParallelTasks"
    const val INITIAL_DELAY = "initialDelayInMillis"
    const val REPEAT_INTERVAL = "repeatIntervalInMillis"
    const val SCHEDULE_TYPE = "scheduleType"
    const val CONSTRAINTS_REQUIRE_CHARGING = "requiresCharging"
    const val CONSTRAINTS_REQUIRE_DEVICE_IDLE = "requiresDeviceIdle"
    const val CONSTRAINTS_REQUIRE_BATTERY_NOT_LOW = "requireBatteryNotLow"
    const val CONSTRAINTS_REQUIRE_STORAGE_NOT_LOW = "requiresStorageNotLow"
    const val CONSTRAINTS_REQUIRE_NETWORK_TYPE = "requireNetworkType"

    const val TASK_BY = "taskBy"
    const val TASK_BY_DATA = "taskByData"
    const val TASK_TO_CANCEL_UNIQUE_WORK = "uniqueWorkToCancel"
    const val TASK_TO_CANCEL_TAG = "tagToCancel"
    const val IS_SUCCESS = "isSuccess"
    /**
     * Unlike the neighbouring camelCase keys, this value uses an underscore, so it matches only
     * the literal retry_required.
     */
    const val IS_RETRY_REQUIRED = "retry_required"
    const val NOTIFICATION_KEY = "notificationKey"
    const val INPUT_DATA = "inputData"
    const val TASK_RESPONSE = "task_response"
    const val TASK_LIST = "taskList"

    const val EXCEPTION = "exception"

    /**
     * SCHEDULE_REQUEST and NOTIFY_REQUEST share the value request, so in one map they address the
     * same entry and the later write replaces the earlier one.
     */
    const val SCHEDULE_REQUEST = "request"
    const val NOTIFY_REQUEST = "request"

    const val SCHEDULE_CONFIG_UNIQUE_NAME = "unique_name"
    const val SCHEDULE_CONFIG_EXISTING_TASK_POLICY = "existingTaskPolicy"

    const val FOREGROUND_NOTIFICATION_INFO = "foregroundInfo"
    const val FOREGROUND_NOTIFICATION_SHOW_ON_REQUIRED = "notificationShowOnRequired"
    const val FOREGROUND_NOTIFICATION_MESSAGE = "notificationMessage"
    const val FOREGROUND_NOTIFICATION_TITLE = "notificationTitle"
    const val FOREGROUND_NOTIFICATION_CHANNEL_ID = "notificationChannelId"
    const val FOREGROUND_NOTIFICATION_ID = "notificationId"
    const val FOREGROUND_NOTIFICATION_SMALL_ICON = "notificationSmallIcon"
    const val FOREGROUND_NOTIFICATION_INCLUDE_CANCELLABLE_ACTION = "notificationAddCancellableAction"
    const val UUID = "uuid"
    const val UUID_AS_STRING = "uuidAsString"
    const val TAGS = "tags"

}
