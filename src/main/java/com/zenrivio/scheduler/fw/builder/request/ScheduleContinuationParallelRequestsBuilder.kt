package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONArray

/**
 * Scheduler parallel request builder.  Each entry of the JSON array is a list of sequential requests.
 */
internal open class ScheduleContinuationParallelRequestsBuilder(mJSONArray: JSONArray) : ScheduleContinuationRequestsBuilder(false, mJSONArray) {
    /**
     * Empty until build runs; schedulerRequestsList returns this list itself, so a caller sees
     * later additions.
     */
    private val requestLists: MutableList<List<ScheduleSingleRequestReceived>> = mutableListOf()

    /**
     * Builds one list of sequential requests for each entry of the JSON array.
     */
    override fun build() {
        val jsonLength = mJSONArray.length()
        for (i in 0 until jsonLength) {
            // Each entry must itself be a JSON array; a plain object or value makes getJSONArray
            // throw a JSONException.
            val jsonArray = mJSONArray.getJSONArray(i)
            val sequentialRequestsBuilder = ScheduleContinuationSeqRequestsBuilder(jsonArray)
            sequentialRequestsBuilder.build()
            // Index i is always the current list size here, so this appends and keeps one inner
            // list per JSON entry in array order. Calling build twice appends a second copy of
            // every list.
            requestLists.add(i, sequentialRequestsBuilder.schedulerRequestList)
        }
    }

    /**
     * provide list of parallel request.
     */
    val schedulerRequestsList: List<List<ScheduleSingleRequestReceived>>
        get() = requestLists
}
