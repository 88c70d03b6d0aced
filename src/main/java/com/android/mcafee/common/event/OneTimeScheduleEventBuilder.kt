/*
 * Assembles a scheduling request on a given event in two places. Request settings go into a
 * JSONObject. Schedule type, unique name, existing-task policy and foreground info go straight
 * into the event's data map. Setters return the builder for chaining and may be called in any
 * order; repeating one replaces its earlier value. apply serializes the JSON into the data under
 * SCHEDULE_REQUEST and publish sends the event through Command, so JSON setters called after apply
 * are lost unless apply runs again.
 */
package com.android.mcafee.common.event

import com.android.mcafee.common.event.EventScheduleTask.Companion.CONSTRAINTS_REQUIRE_BATTERY_NOT_LOW
import com.android.mcafee.common.event.EventScheduleTask.Companion.CONSTRAINTS_REQUIRE_CHARGING
import com.android.mcafee.common.event.EventScheduleTask.Companion.CONSTRAINTS_REQUIRE_DEVICE_IDLE
import com.android.mcafee.common.event.EventScheduleTask.Companion.CONSTRAINTS_REQUIRE_NETWORK_TYPE
import com.android.mcafee.common.event.EventScheduleTask.Companion.CONSTRAINTS_REQUIRE_STORAGE_NOT_LOW
import com.android.mcafee.common.event.EventScheduleTask.Companion.INITIAL_DELAY
import com.android.mcafee.common.event.EventScheduleTask.Companion.INPUT_DATA
import com.android.mcafee.common.event.EventScheduleTask.Companion.NOTIFICATION_KEY
import com.android.mcafee.common.event.EventScheduleTask.Companion.RETRY_DELAY
import com.android.mcafee.common.event.EventScheduleTask.Companion.RETRY_POLICY
import com.android.mcafee.common.event.EventScheduleTask.Companion.SCHEDULE_CONFIG_EXISTING_TASK_POLICY
import com.android.mcafee.common.event.EventScheduleTask.Companion.SCHEDULE_CONFIG_UNIQUE_NAME
import com.android.mcafee.common.event.EventScheduleTask.Companion.SCHEDULE_REQUEST
import com.android.mcafee.common.event.EventScheduleTask.Companion.SCHEDULE_TYPE
import com.android.mcafee.common.event.EventScheduleTask.Companion.TAGS
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.zenrivio.sdk.scheduler.ScheduleType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The event is protected so subclasses can write their own entries to its data.
 */
open class OneTimeScheduleEventBuilder(protected val event: Event, isOneTime: Boolean,
                                       notificationKey: String
) {
    /**
     * Accumulates request fields until apply turns them into a string;
     * PeriodicScheduleEventBuilder adds fields to it too.
     */
    protected val mRequestJSONObject = JSONObject()

    companion object {
        const val FOREGROUND_NOTIFICATION_INFO = "foregroundInfo"

    }

    init {
        // PeriodicScheduleEventBuilder passes false here, so its events are marked PERIODIC. The
        // notification key becomes the first request field either way.
        event.data[SCHEDULE_TYPE] =
            (if (isOneTime) ScheduleType.ONE_TIME else ScheduleType.PERIODIC).name
        mRequestJSONObject.put(NOTIFICATION_KEY, notificationKey);
    }

    /**
     * An empty list still stores an empty array under TAGS, and the list order is kept in the
     * array.
     */
    fun setTags(tags: List<String>): OneTimeScheduleEventBuilder {
        val tagArray = JSONArray()
        tags.forEach { tag: String -> tagArray.put(tag) }
        mRequestJSONObject.put(TAGS, tagArray)
        return this
    }

    fun setUniqueName(uniqueName: String): OneTimeScheduleEventBuilder {
        event.data[SCHEDULE_CONFIG_UNIQUE_NAME] = uniqueName
        return this
    }

    /**
     * With the default delay of -1, or any value up to zero, only the policy name is stored. For
     * example, setRetryPolicy(type, 30000) stores both the name and 30000 under RETRY_DELAY.
     */
    fun setRetryPolicy(type: RetryType, retryDelay: Long = -1)
            : OneTimeScheduleEventBuilder {
        mRequestJSONObject.put(RETRY_POLICY, type.name)
        if (retryDelay > 0) mRequestJSONObject.put(RETRY_DELAY, retryDelay)
        return this
    }

    /**
     * A delay of zero or less is ignored and leaves any delay stored by an earlier call in place.
     * For example, setInitialDelay(5000) followed by setInitialDelay(0) keeps 5000.
     */
    fun setInitialDelay(initialDelay: Long): OneTimeScheduleEventBuilder {
        if (initialDelay > 0)
            mRequestJSONObject.put(INITIAL_DELAY, initialDelay)
        return this
    }

    /**
     * Copies each pair into a fresh nested object, so an empty map stores an empty object and a
     * second call replaces the earlier set instead of merging with it.
     */
    fun setInputData(inputData: Map<String, String>): OneTimeScheduleEventBuilder {
        val inputDataJsonObject = JSONObject()

        inputData.forEach { (key, value) ->
            inputDataJsonObject.put(key, value)
        }
        mRequestJSONObject.put(INPUT_DATA, inputDataJsonObject)
        return this
    }

    /**
     * Uses the same data key as the periodic policy setter, so whichever of the two runs last
     * wins.
     */
    fun setExistingOneTimeTaskPolicy(existingOneTimeTaskPolicy: ExistingOneTimeTaskPolicy)
            : OneTimeScheduleEventBuilder {
        event.data[SCHEDULE_CONFIG_EXISTING_TASK_POLICY] = existingOneTimeTaskPolicy.name
        return this
    }

    fun setRequiredNetworkType(networkConstraint: NetworkConstraint)
            : OneTimeScheduleEventBuilder {
        mRequestJSONObject.put(CONSTRAINTS_REQUIRE_NETWORK_TYPE, networkConstraint.name)
        return this
    }

    fun setRequiredCharging(requiredCharging: Boolean)
            : OneTimeScheduleEventBuilder {
        mRequestJSONObject.put(CONSTRAINTS_REQUIRE_CHARGING, requiredCharging)
        return this
    }

    fun setRequiredDeviceIdle(requiredDeviceIdle: Boolean)
            : OneTimeScheduleEventBuilder {
        mRequestJSONObject.put(CONSTRAINTS_REQUIRE_DEVICE_IDLE, requiredDeviceIdle)
        return this
    }

    @Throws(JSONException::class)
    fun setRequiredBatteryNotLow(requiredBatteryNotLow: Boolean)
            : OneTimeScheduleEventBuilder {
        mRequestJSONObject.put(CONSTRAINTS_REQUIRE_BATTERY_NOT_LOW, requiredBatteryNotLow)
        return this
    }

    @Throws(JSONException::class)
    fun setRequiredStorageNotLow(requiredStorageNotLow: Boolean)
            : OneTimeScheduleEventBuilder {
        mRequestJSONObject.put(CONSTRAINTS_REQUIRE_STORAGE_NOT_LOW, requiredStorageNotLow)
        return this
    }

    /**
     * Goes into the data map rather than the request JSON, so it reaches the event even without
     * apply.
     */
    fun setForegroundASync(notificationInfo: SchedulerForegroundInfo)
            : OneTimeScheduleEventBuilder {
        event.data[FOREGROUND_NOTIFICATION_INFO] = notificationInfo.toJsonString()
        return this
    }

    /**
     * Runs apply before publish, so the published event carries the current request.
     */
    fun applyAndPublish() {
        apply()
        publish()
    }

    /**
     * Overwrites any earlier SCHEDULE_REQUEST entry with the current JSON, so it can be called
     * again after more setters.
     */
    fun apply() {
        event.data[SCHEDULE_REQUEST] = mRequestJSONObject.toString()
    }

    /**
     * Called without a prior apply, this sends the event with no SCHEDULE_REQUEST entry, or with a
     * stale one.
     */
    fun publish() {
        Command.publish(event)
    }
}
