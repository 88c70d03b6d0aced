/*
 * Stores one event under eventType as its profile name and returns the event count that
 * DBManager.getEventCount reports after the insert.
 */
package com.solnovik.pluginkong.data

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

class EventAggregator(private val dbManager: DBManager) {
    fun add(jsonBody: String, eventType: String): Int {
        val rowId = dbManager.insertEvent(eventType, jsonBody, "")
        AnalyticsLogging.d(TAG, "Inserted row id :$rowId")
        val count = dbManager.getEventCount()
        AnalyticsLogging.d(TAG, "total count after inserting :$count")
        return count
    }


    companion object {
        private const val TAG = "EventAggregator"
    }
}
