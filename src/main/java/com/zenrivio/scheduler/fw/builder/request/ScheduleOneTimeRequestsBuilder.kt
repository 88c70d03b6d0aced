package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONObject

/**
 * Scheduler request builder for one time execution request.  Builder of one time scheduling request requires
 * JSON object that mapped to one time request.
 */
internal open class ScheduleOneTimeRequestsBuilder
/**
 * Scheduler request builder for one time execution request.
 *
 * @param mJSONObject JSON object that mapped to one time request.
 */(mJSONObject: JSONObject) :
    ScheduleRequestsAbstractsBuilder() {
    // Held only so init can read it; the later init block depends on this field being set first.
    private val requestJson: JSONObject = mJSONObject
    private val receivedRequest: ScheduleOneTimeRequestReceived

    /**
     * Provides instance of one time request.
     * @return one time scheduling request object.
     */
    val schedulerRequest: ScheduleOneTimeRequestReceived
        get() = receivedRequest

    override fun build() {}

    init {
        // The request is made in the constructor with index 0, so it exists before build is called
        // and build has nothing left to do.
        this.receivedRequest = ScheduleOneTimeRequestReceived(this.requestJson, 0)
    }
}
