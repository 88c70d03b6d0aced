package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONObject

/**
 * Periodic requests builder to create periodic request object from a JSON object.
 */
open class SchedulePeriodicRequestsBuilder(mJSONObject: JSONObject) : ScheduleRequestsAbstractsBuilder() {
    private val requestJson = mJSONObject
    /**
     * Created eagerly from the JSON object; the periodic request always passes index -1 to its
     * base class.
     */
    private val receivedRequest: SchedulePeriodicRequestReceived = SchedulePeriodicRequestReceived(requestJson)
    /**
     * provide scheduler request for periodic request.
     * @return schedule periodic request.
     */
    val schedulerRequestReceived: SchedulePeriodicRequestReceived
        get() = receivedRequest

    /**
     * Required by ScheduleRequestsBuilder; a caller may call this or skip it with the same result.
     */
    override fun build() {
        // The request is created in the constructor, nothing to build.
    }
}
