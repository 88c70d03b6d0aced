package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONArray

/**
 * Base scheduler continuation request builder.  Scheduler continuation request builder contains list
 * of sequential requests or list of lists parallel requests.  This class act as a base class and
 * contains parameter or fields common to all the builder.
 *
 */
abstract class ScheduleContinuationRequestsBuilder(isSequential: Boolean, mJSONArray: JSONArray) :
    ScheduleRequestsAbstractsBuilder() {
    /**
     * Held as the same array passed in, so subclasses read whatever the caller later changes in
     * it.
     */
    private val jsonArray: JSONArray = mJSONArray
    private val sequential: Boolean

    /**
     * method to decide type of continuation request.
     * @return true if sequential request, false for parallel requests
     */
    val isSequential: Boolean
        get() = sequential

    /**
     * return json array from the request json.
     *  @return json array of sequential or parallel continuation requests.
     */
    protected val mJSONArray: JSONArray
        get() = jsonArray

    init {
        // Fixed at construction: true from the sequential builder and false from the parallel
        // builder, so isSequential never changes.
        this.sequential = isSequential
    }
}
