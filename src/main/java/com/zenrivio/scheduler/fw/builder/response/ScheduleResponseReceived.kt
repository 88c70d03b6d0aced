package com.zenrivio.scheduler.fw.builder.response

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scheduler.fw.builder.ScheduleRequestReceived
import com.zenrivio.sdk.scheduler.TaskDetail
import com.zenrivio.sdk.scheduler.TaskResult
import java.util.UUID
import org.json.JSONObject

/**
 * A wrapper to help parse response data coming from worker to Advance scheduler API. 
 * Contract of various params sent in response are known and hence helper methods are exposed.
 */
class ScheduleResponseReceived(
    mJSONObject: JSONObject,
    mEvent: Event?
) : ScheduleRequestReceived(mJSONObject, -1) {

    private val event: Event? = mEvent

    /**
     * Returns cause of any failure (if any).
     * @return Exception if exists otherwise Null
     */

    private val exception: Exception?
        get() {
            return event?.let {
                // Only an Exception object counts; any other value under "exception" gives null.
                val exp = event.data["exception"]
                if (exp is Exception) {
                    exp
                } else {
                    null
                }
            }
        }

    /**
     * Returns the event that caused the publishing of this response.
     * @return Event
     */

    val mEvent: Event?
        get() = event

    /**
     * Constructs TaskDetail
     * @return TaskDetail
     */

    private fun getTaskDetail(): TaskDetail? {
        val notificationKey = getNotificationKey()
        val uuid = getUuid()
        // The string from the JSON takes priority; the UUID from the event is only a fallback.
        val uuidAsString = getUuidAsString() ?: uuid?.toString()

        // There is definitely something wrong if we don't have these
        if (uuidAsString == null) return null
        // Both the UUID string and the notification key are required, so a missing one makes
        // getTaskResult return null.
        if (notificationKey == null) return null

        return TaskDetail(uuid, uuidAsString, notificationKey)
    }
    /**
     * Constructs resulting TaskResult
     * @return TaskResult
     */

    fun getTaskResult(): TaskResult? {
        // No result is produced unless getTaskDetail finds both a UUID string and a notification
        // key.
        val detail = getTaskDetail() ?: return null

        val isSuccess = getBoolean("isSuccess")

        // On success the retry flag is always false and no exception or input data is attached.
        if (isSuccess) {
            return TaskResult(detail, isSuccess, false, null)
        } else {
            // Only read on failure, so a retry flag sent together with success is ignored.
            val retryRequired = getBoolean("retry_required")

            return TaskResult(
                taskDetail = detail,
                isSuccess = isSuccess,
                retry = retryRequired,
                exception = exception,
                inputData = getInputData(),
            )
        }
    }
    /**
     * Returns valid UUID if worker returned it in response.
     * @return UUID if exists otherwise Null
     */
    private fun getUuid(): UUID? {
        return event?.let {
            // A UUID stored as a string in the event data does not match here, so this gives null.
            val uid = event.data["uuid"]
            if (uid is UUID) {
                uid
            } else {
                null
            }
        }
    }
    /**
     * Returns valid UUID String if worker returned it in response.
     * @return UUID as String if exists otherwise Null
     */

    private fun getUuidAsString(): String? = getString("uuidAsString")


}
