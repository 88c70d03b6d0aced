/*
 * Stores SIP events through the repository and drains them for sending. storeEvent hands the
 * repository one event with its module name. fetchAndDeleteEvents reads the stored rows grouped by
 * module, parses each JSON payload back into a SipEvent with Gson, and deletes those rows.
 * clearEvents empties the store.
 */
package com.minonia.android.analytics.service.sip.event

import com.google.gson.Gson
import com.minonia.android.analytics.service.sip.event.database.SipEventCacheEntity
import com.minonia.android.analytics.service.sip.event.repository.SipEventsRepository
import com.minonia.android.analytics.service.sip.network.SipEvent
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventStore @Inject constructor(
        private val log: Log,
        private val gson: Gson,
        private val sipEventsRepository: SipEventsRepository
) {
    internal fun clearEvents() {
        log.d(LOG_TAG, "clearEvents()")
        sipEventsRepository.deleteAllSipEvents()
    }

    /**
     * Returns an empty map when nothing is stored. Each module's rows are deleted as soon as they
     * are parsed. If fromJson throws, rows from modules handled earlier are already gone and the
     * exception leaves this method.
     */
    suspend fun fetchAndDeleteEvents(): Map<String, List<SipEvent>> {
        log.d(LOG_TAG, "fetchAndDeleteEvents()")
        val sipEventsMap = mutableMapOf<String, List<SipEvent>>()
        val sipEventModuleMap = sipEventsRepository.fetchSipEventsByModule()
        log.d(LOG_TAG, "fetchAndDeleteEvents, number of sipEventModules available are %d",
                sipEventModuleMap.size)
        for ((moduleName, sipEventsList) in sipEventModuleMap) {
            val events = mutableListOf<SipEvent>()
            for (event in sipEventsList) {
                events.add(SipEvent.fromJson(gson, event.payload))
            }
            // Only the fetched entities are deleted, so events stored after the fetch stay for the
            // next call.
            sipEventsRepository.deleteSipEvents(sipEventsList)
            log.d(LOG_TAG, "fetchAndDeleteEvents, module %s contains %d events",
                    moduleName, events.size)
            sipEventsMap[moduleName] = events
        }
        log.d(LOG_TAG, "fetchEvents() events map size: %d", sipEventsMap.size)
        return sipEventsMap
    }

    fun storeEvent(moduleName: String, event: SipEvent) {
        log.d(LOG_TAG, "storedEvent() ${event.name} with moduleName: $moduleName")
        sipEventsRepository.storeSipEvent(moduleName, event)
    }

    companion object {
        private val LOG_TAG = "EventStore"
    }
}
