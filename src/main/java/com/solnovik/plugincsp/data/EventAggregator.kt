/*
 * Stores each incoming event through DBManager under its event type and returns the table's total
 * row count after the insert.
 */
package com.solnovik.plugincsp.data

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

class EventAggregator(private val dbManager: DBManager) {
    fun add(jsonBody: String, eventType: String): Int {
        var id =dbManager.insertEvent(eventType, jsonBody, "")
        AnalyticsLogging.d("EventAggregator", "Inserted row id :" + id)
        var totalcount = dbManager.getEventCount()
        AnalyticsLogging.d("EventAggregator", "total count after inserting :" + totalcount)
        return totalcount
    }

}
