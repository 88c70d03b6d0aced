package com.zenrivio.scheduler.fw.builder.request

import org.json.JSONObject

/**
 * Periodic request read from a JSON object.  Adds the flex and repeat intervals to the single request values.
 */
class SchedulePeriodicRequestReceived

/**
 * @param mJSONObject JSON object of the periodic request.
 */(mJSONObject: JSONObject) :
    ScheduleSingleRequestReceived(mJSONObject, -1) {

    /**
     * Flex interval in millis, -1 if it was not set.
     */
    val flexInterval: Long
        get() = getLong("flexIntervalInMillis", -1)

    /**
     * Periodic request interval value set for interval for recurrence execution.
     * @return time interval in millis set for each repeats, -1 if it was not set.
     */
    val repeatInterval: Long
        get() = getLong("repeatIntervalInMillis", -1)

}
