package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONArray
import org.json.JSONObject

/**
 * Scheduler continuation seq request builder.  Each entry of the JSON array is one sequential request.
 *
 */
open class ScheduleContinuationSeqRequestsBuilder
/**
 * Scheduler continuation seq request builder.
 * @param mJSONArray json array of sequential requests from the request json.
 */(mJSONArray: JSONArray) :
    ScheduleContinuationRequestsBuilder(true, mJSONArray) {

    private val requests: MutableList<ScheduleSingleRequestReceived> =
        mutableListOf()

    /**
     * Builds one request for each entry of the JSON array, in order.
     */
    override fun build() {
        val jsonLength = mJSONArray.length()
        for (i in 0 until jsonLength) {
            // Each entry must be a JSON object, otherwise getJSONObject throws a JSONException and
            // build stops partway with the earlier requests already added.
            val jSONObject: JSONObject = mJSONArray.getJSONObject(i)
            val schedulerSeqRequest =
                ScheduleOneTimeRequestReceived(jSONObject, i)
            // Index i matches the list size, so this appends in JSON order; a second build call
            // appends duplicates.
            requests.add(i, schedulerSeqRequest)
        }
    }

    /**
     * Scheduler continuation seq requests.  Caller of this class needs to call build method first
     * to fill scheduler requests.
     *
     * @return list of scheduler continuation sequential requests.
     */
    val schedulerRequestList: List<ScheduleSingleRequestReceived>
        get() = requests
}
